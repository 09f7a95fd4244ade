/*
 * Converts between a JSON object and UserMetaDataModel through Moshi. lastJoinedAt is optional and
 * may be null, while userId and hostChatRoomId must be present and non-null. Decoding collects
 * keys in any order, skips unknown ones and checks for missing required keys only once the object
 * has closed. Encoding writes all three keys in declaration order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UserMetaDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserMetaDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lastJoinedAt", "userId", "hostChatRoomId")

    /**
     * Dates are handled by whatever Date adapter the Moshi instance supplies. Moshi registers none
     * by default, so without one, moshi.adapter throws when this adapter is constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "lastJoinedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("UserMetaDataModel").append(')') }

    override fun fromJson(reader: JsonReader): UserMetaDataModel {
        var lastJoinedAt: Date? = null
        var userId: String? = null
        var hostChatRoomId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lastJoinedAt = nullableDateAdapter.fromJson(reader)
                // An explicit null is rejected at once through Util.unexpectedNull, which names
                // the key.
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> hostChatRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostChatRoomId", "hostChatRoomId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"userId":"u1"} gets through the loop but fails here on hostChatRoomId through
        // Util.missingProperty; {"userId":"u1","hostChatRoomId":"r1"} yields lastJoinedAt = null.
        return UserMetaDataModel(
            lastJoinedAt = lastJoinedAt,
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            hostChatRoomId = hostChatRoomId ?: throw Util.missingProperty("hostChatRoomId", "hostChatRoomId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserMetaDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastJoinedAt")
        nullableDateAdapter.toJson(writer, value_.lastJoinedAt)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("hostChatRoomId")
        stringAdapter.toJson(writer, value_.hostChatRoomId)
        writer.endObject()
    }
}
