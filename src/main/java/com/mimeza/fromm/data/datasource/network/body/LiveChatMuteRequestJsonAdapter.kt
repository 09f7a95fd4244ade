/*
 * Serializes LiveChatMuteRequest as a JSON object with a string userId and an integer duration,
 * and parses it back. fromJson reads keys in any order through their index in options, rejects
 * null values, skips keys it does not know, and throws if either field never appeared. toJson
 * writes userId then duration.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatMuteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatMuteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "duration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userId",
        )

    /**
     * duration is read as a plain Int, with no unit conversion in this adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "duration",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatMuteRequest)"

    /**
     * For example, {"userId":"u1","duration":60,"reason":"x"} gives userId u1 and duration 60,
     * with reason skipped by the -1 branch.
     */
    override fun fromJson(reader: JsonReader): LiveChatMuteRequest {
        var userId: String? = null
        var duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userId",
                                "userId",
                                reader,
                            )
                }
                1 -> {
                    duration =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "duration",
                                "duration",
                                reader,
                            )
                }
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue its
                    // whole value, including nested objects, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveChatMuteRequest(
            userId =
                userId
                    ?: throw Util.missingProperty("userId", "userId", reader),
            duration =
                duration
                    ?: throw Util.missingProperty("duration", "duration", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveChatMuteRequest?,
    ) {
        // Null input is refused; callers that need null support wrap this adapter with nullSafe(),
        // which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(
            writer,
            value_.userId,
        )
        writer.name("duration")
        intAdapter.toJson(
            writer,
            value_.duration,
        )
        writer.endObject()
    }
}
