/*
 * Converts LiveChatHighMessageRequest to and from a JSON object holding one string field, content.
 * Reading collects the value in a local and builds the request only after the object closes, so a
 * missing or null content throws instead of yielding a partial object. Writing emits the same key
 * through the shared string adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatHighMessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatHighMessageRequest>() {
    /**
     * Index 0 matches the content branch in fromJson, so a new key needs a branch with the same
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "content",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatHighMessageRequest)"

    override fun fromJson(reader: JsonReader): LiveChatHighMessageRequest {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to -1, so {"content":"hi","x":1} yields content hi, and a repeated
            // content key keeps the last value.
            when (reader.selectName(options)) {
                0 -> {
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveChatHighMessageRequest(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveChatHighMessageRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(
            writer,
            value_.content,
        )
        writer.endObject()
    }
}
