/*
 * Reads and writes ServiceCheckPopupDataModel as a JSON object with title and content keys, both
 * handled by one Moshi String adapter. fromJson collects each key into a nullable local regardless
 * of order, skips any other key along with its value, and builds the model after the object ends.
 * toJson writes title, then content.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServiceCheckPopupDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<ServiceCheckPopupDataModel>() {
    /**
     * title is index 0 and content is index 1 for selectName. Any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * 48 equals the length of the text built: 20 + 1 + 26 + 1.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter").append('(').append("ServiceCheckPopupDataModel").
                append(')') }

    public override fun fromJson(reader: JsonReader): ServiceCheckPopupDataModel {
        var title: String? = null
        var content: String? = null
        reader.beginObject()
                while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only an explicit JSON null fails here. A missing key is reported after the loop.
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
                        "content", reader)
                -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        } }
        reader.endObject()
        // If both keys are missing, title is reported first because the arguments are evaluated in
        // the order written.
        return ServiceCheckPopupDataModel(
                title = title ?: throw missingProperty("title", "title", reader),
                content = content ?: throw missingProperty("content", "content", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ServiceCheckPopupDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
                writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
