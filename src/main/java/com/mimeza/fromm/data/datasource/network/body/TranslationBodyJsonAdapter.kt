/*
 * Converts TranslationBody to and from a JSON object whose only known key is "translate", and
 * passes the nested object to the TranslationDataModel adapter from Moshi. Other keys are skipped
 * together with their values. A null or missing "translate" throws, and if the key repeats, the
 * last occurrence wins.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TranslationDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("translate")

    private val translationDataModelAdapter: JsonAdapter<TranslationDataModel> = moshi.adapter(
        TranslationDataModel::class.java, emptySet(), "translate")

    override fun fromJson(reader: JsonReader): TranslationBody {
        var translate: TranslationDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, before the rest of the object is read.
                0 -> translate = translationDataModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("translate", "translate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is only detected after endObject, so an empty object {} throws here.
        return TranslationBody(
            translate = translate ?: throw Util.missingProperty("translate", "translate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TranslationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translate")
        // Output is always {"translate": ...}, with the nested object written by the shared model
        // adapter.
        translationDataModelAdapter.toJson(writer, value_.translate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TranslationBody"})"
}
