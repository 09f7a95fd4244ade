/*
 * Converts EndLiveRoomRequest to and from a JSON object with one string field, channelId. fromJson
 * walks all names, keeping the last channelId and skipping unknown names. It throws when channelId
 * is null or absent. toJson writes that single field.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

internal class EndLiveRoomRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndLiveRoomRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channelId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    public override fun fromJson(reader: JsonReader): EndLiveRoomRequest {
        var channelId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for channelId fails here with an unexpected-null error, while a key
                // that never appears fails after the loop with a missing-property error.
                0 -> channelId = stringAdapter.fromJson(reader) ?:
                        throw JsonFieldErrors.unexpectedNull("channelId", "channelId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EndLiveRoomRequest(
            channelId = channelId ?:
                    throw JsonFieldErrors.missingProperty("channelId", "channelId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EndLiveRoomRequest?) {
        // Writing a null request is refused rather than emitted as JSON null; nullable output
        // needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact label length: 21 for the prefix, 18 for the class name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EndLiveRoomRequest").append(')')
    }
}
