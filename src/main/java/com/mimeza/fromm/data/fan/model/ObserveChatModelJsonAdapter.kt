/*
 * Converts ObserveChatModel to and from a three-key JSON object. fromJson requires starId and
 * historyId and accepts endAt as a missing key or as null. toJson writes all three keys in options
 * order. How endAt appears as text depends on the Date adapter that the given Moshi instance
 * supplies.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

import com.squareup.moshi.internal.Util

class ObserveChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<ObserveChatModel>() {
    /**
     * The indices 0 to 2 here are the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId", "endAt",
            "historyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "starId")

    /**
     * The Moshi passed in must be able to provide a Date adapter when this constructor runs, or
     * the lookup fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "endAt")

    override fun fromJson(reader: JsonReader): ObserveChatModel {
        var starId: String? = null
        var endAt: Date? = null
        var historyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId",
                            "starId", reader)
                }
                1 -> {
                    // A null or missing endAt both leave the field null.
                    endAt = nullableDateAdapter.fromJson(reader)
                }
                2 -> {
                    historyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "historyId", "historyId", reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required ids are checked only after the whole object is read, so a missing historyId
        // throws missingProperty here.
        return ObserveChatModel(
                starId ?: throw Util.missingProperty("starId", "starId", reader),
                endAt,
                historyId ?: throw Util.missingProperty("historyId", "historyId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObserveChatModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.name("endAt")
        nullableDateAdapter.toJson(writer, value_.endAt)
        writer.name("historyId")
        stringAdapter.toJson(writer, value_.historyId)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact label length: 21 characters for the prefix and parenthesis, 16 for
        // ObserveChatModel and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter").append('(')
            append("ObserveChatModel")
            append(')')
        }
    }
}
