/*
 * Reads and writes StreamingLiveRequest as a JSON object with the string keys "channelId" and
 * "type". fromJson collects both values and skips unknown keys. It builds the request after
 * endObject and throws if either key is absent or null. toJson writes channelId first, then type.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamingLiveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StreamingLiveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "type")

    /**
     * One string adapter serves both fields, because they share a type and carry no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "channelId")

    override fun fromJson(reader: JsonReader): StreamingLiveRequest {
        var channelId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is channelId, 1 is type and -1 is any other key; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelId", "channelId", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"channelId":"a"} on its own throws a missing-property error for type.
        return StreamingLiveRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreamingLiveRequest?) {
        // Writing a null request throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"StreamingLiveRequest"})"
}
