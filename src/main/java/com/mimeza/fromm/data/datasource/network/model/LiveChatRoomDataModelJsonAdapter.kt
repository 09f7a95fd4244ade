/*
 * Converts LiveChatRoomDataModel to and from JSON objects with Moshi. fromJson maps each key to an
 * index through options and reads its value into a local variable with the matching per-type
 * adapter. After the object closes, it checks the two required fields and builds the model. toJson
 * writes all four keys in a fixed order through the same adapters, which are resolved once at
 * construction and reused on every call.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

class LiveChatRoomDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatRoomDataModel>() {

    /**
     * The index of each name selects a when branch in fromJson, so isFrozen is 0 and isBanned is
     * 3. Reordering these names without changing the branches would send values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isFrozen",
        "likeCount",
        "muteExpiresAt",
        "isBanned"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFrozen")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "likeCount")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "muteExpiresAt")

    /**
     * javaObjectType selects the boxed Boolean class, unlike booleanAdapter, so a JSON null can
     * come back as null here.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBanned")

    override fun fromJson(reader: JsonReader): LiveChatRoomDataModel {
        // Every local starts as null, so a required field that is still null after the loop means
        // its key was absent.
        var isFrozen: Boolean? = null
        var likeCount: Int? = null
        var muteExpiresAt: Date? = null
        var isBanned: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFrozen = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFrozen", "isFrozen", reader)
                }
                1 -> {
                    likeCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                }
                2 -> {
                    muteExpiresAt = nullableDateAdapter.fromJson(reader)
                }
                3 -> {
                    isBanned = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so the next pass reads
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing isFrozen or likeCount throws, while a missing muteExpiresAt or isBanned stays
        // null.
        return LiveChatRoomDataModel(
            isFrozen = isFrozen ?: throw Util.missingProperty("isFrozen", "isFrozen", reader),
            likeCount = likeCount ?: throw Util.missingProperty("likeCount", "likeCount", reader),
            muteExpiresAt = muteExpiresAt,
            isBanned = isBanned
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveChatRoomDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("isFrozen")
        booleanAdapter.toJson(writer, value.isFrozen)

        writer.name("likeCount")
        intAdapter.toJson(writer, value.likeCount)

        writer.name("muteExpiresAt")
        nullableDateAdapter.toJson(writer, value.muteExpiresAt)

        writer.name("isBanned")
        nullableBooleanAdapter.toJson(writer, value.isBanned)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatRoomDataModel)"
}
