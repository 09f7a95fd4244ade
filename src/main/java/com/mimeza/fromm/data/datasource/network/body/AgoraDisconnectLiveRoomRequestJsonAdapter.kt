/*
 * Converts AgoraDisconnectLiveRoomRequest to and from JSON with Moshi, reading keys in any order
 * and writing channelId then clientTimestamp. Both fields go through one shared String adapter
 * that is looked up once at construction.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraDisconnectLiveRoomRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AgoraDisconnectLiveRoomRequest>() {
    /**
     * Index 0 is channelId and index 1 is clientTimestamp; the branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "clientTimestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "channelId"
    )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(AgoraDisconnectLiveRoomRequest)")
    }

    override fun fromJson(reader: JsonReader): AgoraDisconnectLiveRoomRequest {
        var channelId: String? = null
        var clientTimestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options return -1 and are skipped along with their values; an explicit
            // null on either known key throws unexpectedNull.
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)

                1 -> clientTimestamp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientTimestamp", "clientTimestamp", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing from the object throws missingProperty, with channelId checked first;
        // clientTimestamp is passed through as a string without parsing.
        return AgoraDisconnectLiveRoomRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            clientTimestamp = clientTimestamp ?: throw Util.missingProperty("clientTimestamp",
                "clientTimestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AgoraDisconnectLiveRoomRequest?) {
        // Null input throws; callers that need null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("clientTimestamp")
        stringAdapter.toJson(writer, value.clientTimestamp)
        writer.endObject()
    }
}
