/*
 * Moshi adapter for the nested AdditionalMessage object. Reading matches the two keys by position
 * in options, fails on a JSON null for either one, skips unknown keys and then requires both keys
 * to have been seen. Writing emits messageId and then originalText. Both fields are required, so
 * no default-constructor path is needed.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

class TranslationRequest_AdditionalMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslationRequest.AdditionalMessage>() {

    /**
     * Index 0 is messageId and index 1 is originalText, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "messageId",
        "originalText"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    override fun toString(): String =
        "GeneratedJsonAdapter(TranslationRequest.AdditionalMessage)"

    override fun fromJson(reader: JsonReader): TranslationRequest.AdditionalMessage? {
        reader.beginObject()

        var messageId: String? = null
        var originalText: String? = null

        // Duplicate keys are accepted, and the last value read for a key wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageId = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("messageId", "messageId", reader)

                1 -> originalText = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("originalText", "originalText", reader)

                -1 -> {
                    // Невідоме поле — пропускаємо
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"messageId":"a"} alone reaches this point with originalText still null, so it
        // throws missingProperty for originalText.
        return TranslationRequest.AdditionalMessage(
            messageId = messageId ?: throw JsonFieldErrors.missingProperty("messageId", "messageId", reader),
            originalText = originalText ?: throw JsonFieldErrors.missingProperty("originalText", "originalText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TranslationRequest.AdditionalMessage?) {
        // A null value is rejected, so writing a null message requires wrapping the adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("messageId"); stringAdapter.toJson(writer, value.messageId)
        writer.name("originalText"); stringAdapter.toJson(writer, value.originalText)
        writer.endObject()
    }
}
