/*
 * Converts a NormalFriendDataModel to and from a five-key JSON object. fromJson matches each key
 * to its index in the Options table and reads the value through a per-type adapter obtained from
 * Moshi at construction. After the object closes, it requires star, startAt, dDay and chatRoomId,
 * leaving only endAt optional. toJson writes the five keys back in the same order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class NormalFriendDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NormalFriendDataModel>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson's when. Any key not listed returns
     * -1 and is skipped.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "star",
                    "startAt",
                    "endAt",
                    "dDay",
                    "chatRoomId",
            )

    /**
     * The nested star object is parsed by whichever adapter Moshi resolves for StarDataModel.
     */
    private val starDataModelAdapter: JsonAdapter<StarDataModel> = moshi.adapter<StarDataModel>(StarDataModel::class.java, emptySet(), "star")

    /**
     * Moshi has no built-in java.util.Date adapter, so the Moshi passed in must register one or
     * construction throws.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "startAt")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "endAt")

    /**
     * The primitive long type is used because dDay is non-null in the model, while nullable fields
     * elsewhere use boxed lookups.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "dDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "chatRoomId")

    /**
     * 43 is the exact text length: 21 for the prefix and opening parenthesis, 21 for
     * NormalFriendDataModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(NormalFriendDataModel)") }

    /**
     * Example: an object with star, startAt, "dDay":0 and "chatRoomId":"c" but no endAt builds a
     * model with a null endAt and a dDay of 0. Zero counts as present, and only null or absence
     * fails. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): NormalFriendDataModel? {
        reader.beginObject()
        var `star`: StarDataModel? = null
        var `startAt`: Date? = null
        var `endAt`: Date? = null
        // A boxed local lets null mean the key has not been seen yet, even though the property
        // itself is non-null.
        var `dDay`: Long? = null
        var `chatRoomId`: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `star` =
                            starDataModelAdapter.fromJson(reader)
                    if (`star` == null) {
                        throw JsonFieldErrors.unexpectedNull("star", "star", reader)
                    }
                }

                1 -> {
                    `startAt` =
                            dateAdapter.fromJson(reader)
                    if (`startAt` == null) {
                        throw JsonFieldErrors.unexpectedNull("startAt", "startAt", reader)
                    }
                }

                // endAt is the only key allowed to be null or missing.
                2 -> `endAt` = nullableDateAdapter.fromJson(reader)
                3 -> {
                    `dDay` =
                            longAdapter.fromJson(reader)
                    if (`dDay` == null) {
                        throw JsonFieldErrors.unexpectedNull("dDay", "dDay", reader)
                    }
                }

                4 -> {
                    `chatRoomId` = stringAdapter.fromJson(reader)
                    if (`chatRoomId` == null) {
                        throw JsonFieldErrors.unexpectedNull("chatRoomId", "chatRoomId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The order of these checks decides which key is named when several are missing: star
        // first, then startAt, dDay and chatRoomId. The checks also smart-cast the locals to
        // non-null for the constructor.
        if (`star` == null) {
            throw JsonFieldErrors.missingProperty("star", "star", reader)
        }
        if (`startAt` == null) {
            throw JsonFieldErrors.missingProperty("startAt", "startAt", reader)
        }
        if (`dDay` == null) {
            throw JsonFieldErrors.missingProperty("dDay", "dDay", reader)
        }
        if (`chatRoomId` == null) {
            throw JsonFieldErrors.missingProperty("chatRoomId", "chatRoomId", reader)
        }
        return NormalFriendDataModel(
                star = `star`,
                startAt = `startAt`,
                endAt = `endAt`,
                dDay = `dDay`,
                chatRoomId = `chatRoomId`,
        )
    }

    /**
     * Throws on a null model. Callers that need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NormalFriendDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("star")
        starDataModelAdapter.toJson(writer, value_.`star`)
        writer.name("startAt")
        dateAdapter.toJson(writer, value_.`startAt`)
        writer.name("endAt")
        // A null endAt is passed to the nullable adapter, and the writer's serializeNulls setting
        // decides whether it is emitted.
        nullableDateAdapter.toJson(writer, value_.`endAt`)
        writer.name("dDay")
        longAdapter.toJson(writer, value_.`dDay`)
        writer.name("chatRoomId")
        stringAdapter.toJson(writer, value_.`chatRoomId`)
        writer.endObject()
    }
}
