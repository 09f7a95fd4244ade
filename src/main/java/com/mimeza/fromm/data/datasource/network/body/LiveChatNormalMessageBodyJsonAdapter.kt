/*
 * Converts LiveChatNormalMessageBody to and from a one-key JSON object, messageId. fromJson scans
 * every key, keeps the last messageId string, skips the rest, and fails after endObject if
 * messageId was never set. toJson writes only that key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatNormalMessageBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatNormalMessageBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageId")

    /**
     * Shared by both directions; in fromJson a JSON null from this adapter is turned into an
     * unexpected-null exception naming messageId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "messageId",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatNormalMessageBody)"

    override fun fromJson(reader: JsonReader): LiveChatNormalMessageBody {
        var messageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "messageId",
                                "messageId",
                                reader,
                            )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing check, so the reader has moved past the object; {}
        // reaches this point and then throws for messageId.
        reader.endObject()
        return LiveChatNormalMessageBody(
            messageId =
                messageId
                    ?: throw Util.missingProperty("messageId", "messageId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveChatNormalMessageBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // There are no null fields to handle, so the key is written for every non-null value.
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(
            writer,
            value_.messageId,
        )
        writer.endObject()
    }
}
