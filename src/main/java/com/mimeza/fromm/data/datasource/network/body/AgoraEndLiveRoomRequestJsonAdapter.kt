/*
 * Converts the single-field AgoraEndLiveRoomRequest to and from JSON with Moshi, producing an
 * object such as {"channelId":"abc"}.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraEndLiveRoomRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AgoraEndLiveRoomRequest>() {
    /**
     * channelId is the only known key, so selectName yields 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "channelId"
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(AgoraEndLiveRoomRequest)")
    }

    override fun fromJson(reader: JsonReader): AgoraEndLiveRoomRequest {
        var channelId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Extra keys are skipped; a null channelId throws unexpectedNull, and a repeated
            // channelId keeps the last value.
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no channelId key, such as {}, throws missingProperty here.
        return AgoraEndLiveRoomRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AgoraEndLiveRoomRequest?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.endObject()
    }
}
