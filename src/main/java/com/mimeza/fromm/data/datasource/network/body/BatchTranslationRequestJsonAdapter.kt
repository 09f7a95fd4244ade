/*
 * Converts BatchTranslationRequest to and from a JSON object with the keys messages, languageCode
 * and type. fromJson reads the keys in any order into nullable locals and builds the request only
 * when the object closes. It hands the list to a parameterized list adapter, which in turn decodes
 * each Message. toJson emits all three keys in one order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BatchTranslationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchTranslationRequest>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order, and the when in fromJson
     * relies on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messages", "languageCode",
        "type")

    private val listOfMessageAdapter: JsonAdapter<List<BatchTranslationRequest.Message>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
            BatchTranslationRequest.Message::class.java), emptySet(), "messages")

    /**
     * This adapter is shared by languageCode and type, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "languageCode")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BatchTranslationRequest").append(')') }

    override fun fromJson(reader: JsonReader): BatchTranslationRequest {
        var messages: List<BatchTranslationRequest.Message>? = null
        var languageCode: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws immediately, while unknown keys, matched as -1,
            // are skipped together with their values.
            when (reader.selectName(this.options)) {
                0 -> messages =
                    this.listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
                1 -> languageCode =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                2 -> type =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen throws a missing-property error, so all three keys are required even
        // though their order in the JSON is free.
        return BatchTranslationRequest(
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * A null request is rejected here, and nullSafe must wrap the adapter to permit one.
     */
    override fun toJson(writer: JsonWriter, value_: BatchTranslationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("messages")
        this.listOfMessageAdapter.toJson(writer, value_.messages)
        writer.name("languageCode")
        this.stringAdapter.toJson(writer, value_.languageCode)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
