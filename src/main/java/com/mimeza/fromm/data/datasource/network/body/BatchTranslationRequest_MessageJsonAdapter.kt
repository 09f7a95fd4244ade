/*
 * Reads and writes one BatchTranslationRequest.Message, where messageId is required and non-null
 * while additionalMessageId may be absent or null. Unknown keys are skipped, and the message is
 * built after endObject.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BatchTranslationRequest_MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchTranslationRequest.Message>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageId",
        "additionalMessageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "messageId")

    /**
     * The nullable variant lets additionalMessageId accept a JSON null without the unexpected-null
     * check applied to messageId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "additionalMessageId")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("BatchTranslationRequest.Message").append(')') }

    override fun fromJson(reader: JsonReader): BatchTranslationRequest.Message {
        var messageId: String? = null
        var additionalMessageId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> messageId =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                // Nothing throws here, because a JSON null and an absent key both leave the field
                // null.
                1 -> additionalMessageId =
                    this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only messageId can fail at this point, so for example {"additionalMessageId":"x"} throws
        // a missing-property error for messageId.
        return BatchTranslationRequest.Message(
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            additionalMessageId = additionalMessageId
        )
    }

    /**
     * A null message is rejected, and the adapter must be wrapped with nullSafe to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: BatchTranslationRequest.Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("messageId")
        this.stringAdapter.toJson(writer, value_.messageId)
        writer.name("additionalMessageId")
        this.nullableStringAdapter.toJson(writer, value_.additionalMessageId)
        writer.endObject()
    }
}
