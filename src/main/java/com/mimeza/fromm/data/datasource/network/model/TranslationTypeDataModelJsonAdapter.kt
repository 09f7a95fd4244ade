/*
 * Converts between a JSON object and TranslationTypeDataModel through Moshi. All four language
 * keys are optional and accept null, so decoding never fails on an absent or null key. It reads
 * whatever subset is present, skips unknown keys and leaves the rest null. Encoding writes the
 * four keys in the fixed order ko, en, ja, zh.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TranslationTypeDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslationTypeDataModel>() {
    /**
     * Indices 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ko", "en", "ja", "zh")

    /**
     * A single nullable String adapter decodes and encodes all four keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ko")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("TranslationTypeDataModel").append(')') }

    override fun fromJson(reader: JsonReader): TranslationTypeDataModel {
        var ko: String? = null
        var en: String? = null
        var ja: String? = null
        var zh: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ko = nullableStringAdapter.fromJson(reader)
                1 -> en = nullableStringAdapter.fromJson(reader)
                2 -> ja = nullableStringAdapter.fromJson(reader)
                3 -> zh = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value to keep the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TranslationTypeDataModel(
            ko = ko,
            en = en,
            ja = ja,
            zh = zh,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TranslationTypeDataModel?) {
        if (value_ == null) {
            // Only the model reference must be non-null; null language values pass through
            // nullableStringAdapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ko")
        nullableStringAdapter.toJson(writer, value_.ko)
        writer.name("en")
        nullableStringAdapter.toJson(writer, value_.en)
        writer.name("ja")
        nullableStringAdapter.toJson(writer, value_.ja)
        writer.name("zh")
        nullableStringAdapter.toJson(writer, value_.zh)
        writer.endObject()
    }
}
