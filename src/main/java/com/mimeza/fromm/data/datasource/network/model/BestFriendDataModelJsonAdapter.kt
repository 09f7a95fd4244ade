/*
 * Reads and writes BestFriendDataModel as a JSON object through Moshi's streaming API, delegating
 * each property to an adapter fetched once from the given Moshi. fromJson fills nullable locals as
 * keys appear, in any order, throwing on an explicit null and skipping unknown keys; after
 * endObject it throws for any of the seven properties that never appeared. toJson writes the seven
 * keys in declaration order. How Dates look in JSON is decided entirely by whatever Date adapter
 * that Moshi supplies.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class BestFriendDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<BestFriendDataModel>() {
    /**
     * The position of each name is the branch number selectName yields in fromJson, so this order
     * and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("star", "startAt",
            "endAt", "dDay", "ticketMonth", "isAutoRenewal", "chatRoomId")

    private val starDataModelAdapter: JsonAdapter<StarDataModel> =
            moshi.adapter(StarDataModel::class.java, emptySet(), "star")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered or this lookup throws while the adapter is being built.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "startAt")

    /**
     * Shared by dDay and ticketMonth; the "dDay" name only labels the delegate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "dDay")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAutoRenewal")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "chatRoomId")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BestFriendDataModel {
        // Every local starts null so the final constructor call can tell which keys were never
        // present.
        var star: StarDataModel? = null
        var startAt: Date? = null
        var endAt: Date? = null
        var dDay: Long? = null
        var ticketMonth: Long? = null
        var isAutoRenewal: Boolean? = null
        var chatRoomId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any property of this model is rejected immediately, since
                    // none of them is nullable.
                    star = starDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star",
                            "star", reader)
                }
                1 -> {
                    startAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startAt",
                            "startAt", reader)
                }
                2 -> {
                    endAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt",
                            "endAt", reader)
                }
                3 -> {
                    // Both Long fields go through the same delegate, so a non-numeric value fails
                    // inside it.
                    dDay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dDay", "dDay",
                            reader)
                }
                4 -> {
                    ticketMonth = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketMonth",
                            "ticketMonth", reader)
                }
                5 -> {
                    isAutoRenewal = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isAutoRenewal", "isAutoRenewal", reader)
                }
                6 -> {
                    chatRoomId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("chatRoomId", "chatRoomId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, keeping the reader
                    // aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read; the first absent key in this argument order
        // is the one reported.
        return BestFriendDataModel(
                star = star ?: throw Util.missingProperty("star", "star",
                        reader),
                startAt = startAt ?: throw Util.missingProperty("startAt", "startAt",
                        reader),
                endAt = endAt ?: throw Util.missingProperty("endAt", "endAt", reader),
                dDay = dDay ?: throw Util.missingProperty("dDay", "dDay", reader),
                ticketMonth = ticketMonth ?: throw Util.missingProperty("ticketMonth", "ticketMonth",
                        reader),
                isAutoRenewal = isAutoRenewal ?: throw Util.missingProperty("isAutoRenewal",
                        "isAutoRenewal", reader),
                chatRoomId = chatRoomId ?: throw Util.missingProperty("chatRoomId", "chatRoomId",
                        reader)
        )
    }

    /**
     * Null input throws because this adapter is not null-safe on its own; callers needing null
     * must wrap it.
     */
    override fun toJson(writer: JsonWriter, value_: BestFriendDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in a fixed order regardless of the order they had when read.
        writer.beginObject()
        writer.name("star")
        starDataModelAdapter.toJson(writer, value_.star)
        writer.name("startAt")
        dateAdapter.toJson(writer, value_.startAt)
        writer.name("endAt")
        dateAdapter.toJson(writer, value_.endAt)
        writer.name("dDay")
        longAdapter.toJson(writer, value_.dDay)
        writer.name("ticketMonth")
        longAdapter.toJson(writer, value_.ticketMonth)
        writer.name("isAutoRenewal")
        booleanAdapter.toJson(writer, value_.isAutoRenewal)
        writer.name("chatRoomId")
        stringAdapter.toJson(writer, value_.chatRoomId)
        writer.endObject()
    }

    /**
     * 41 equals 21 prefix characters, 19 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BestFriendDataModel").append(')')
    }
}
