/*
 * Reads and writes UploadBody as a JSON object with a single url string, passing the string itself
 * to Moshi's String adapter. Writing rejects a null body with NullPointerException. Reading walks
 * every name in the object, stores url, and discards anything else. Only after endObject does it
 * build the body, failing if url was absent or null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun toJson(writer: JsonWriter, value_: UploadBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UploadBody {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null for url fails here, with the reader's position in the error.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace first leaves the reader past this object before the result
        // is returned.
        reader.endObject()
        return UploadBody(
                url = url ?: throw Util.missingProperty("url", "url", reader)
            )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadBody)"
}
