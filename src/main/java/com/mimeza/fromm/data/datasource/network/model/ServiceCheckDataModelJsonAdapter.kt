/*
 * Reads and writes ServiceCheckDataModel as a JSON object with two required strings. One String
 * adapter handles both fields. fromJson skips unknown keys, keeps each value in a local variable,
 * and builds the model only after the object closes.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 *  ```
 *   val title: String,
 *   val content: String,
 * ```
 */
class ServiceCheckDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceCheckDataModel>() {
    /**
     * Indices 0 and 1 match the title and content branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "content"
    )
    /**
     * It is looked up once with "title" as its label but is also used for content, since both
     * fields are plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ServiceCheckDataModel {
        var title: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit null fails here. A missing key is caught instead by
                    // missingProperty when the model is built.
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A"} closes without content, so this step throws missingProperty for
        // content.
        return ServiceCheckDataModel(
            title = title ?: throw missingProperty("title", "title", reader),
            content = content ?: throw missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceCheckDataModel?) {
        // Writing a null model throws. Wrap the adapter with nullSafe() to write a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("content")
            stringAdapter.toJson(writer, value.content)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceCheckDataModel)"
}
