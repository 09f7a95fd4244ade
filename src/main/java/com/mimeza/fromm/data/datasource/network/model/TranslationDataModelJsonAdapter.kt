/*
 * Converts between a JSON object and TranslationDataModel with Moshi's streaming reader and
 * writer. Decoding reads keys in any order into local variables and skips unknown keys. It rejects
 * an explicit null for the three required strings as soon as it is read, but reports a missing key
 * only after the whole object has been read. Encoding always writes the four keys in a fixed
 * order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslationDataModel>() {
    /**
     * The key order here sets the indices matched in fromJson: 0 messageId, 1 languageCode, 2
     * translatedText, 3 additionalTranslatedText.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("messageId", "languageCode", "translatedText", "additionalTranslatedText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * Both adapters come from the same moshi.adapter call for String; this field only carries the
     * nullable type used for the optional key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "additionalTranslatedText")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("TranslationDataModel").append(')') }

    override fun fromJson(reader: JsonReader): TranslationDataModel {
        var messageId: String? = null
        var languageCode: String? = null
        var translatedText: String? = null
        var additionalTranslatedText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; a name that
            // matches no option gives -1.
            when (reader.selectName(options)) {
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                1 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                2 -> translatedText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translatedText", "translatedText", reader)
                3 -> additionalTranslatedText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is reported here, after endObject, so an absent key
        // and a key present as null fail with different exceptions.
        return TranslationDataModel(
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            translatedText = translatedText ?: throw Util.missingProperty("translatedText", "translatedText", reader),
            additionalTranslatedText = additionalTranslatedText,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TranslationDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value_.languageCode)
        writer.name("translatedText")
        stringAdapter.toJson(writer, value_.translatedText)
        writer.name("additionalTranslatedText")
        nullableStringAdapter.toJson(writer, value_.additionalTranslatedText)
        writer.endObject()
    }
}
