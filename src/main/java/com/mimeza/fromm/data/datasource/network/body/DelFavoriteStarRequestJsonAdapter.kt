/*
 * Converts DelFavoriteStarRequest to and from a JSON object with one starId string field. toJson
 * writes the object through a String adapter. fromJson scans the object's names, keeps starId,
 * skips unknown names, and builds the request once the object ends. Either direction throws on
 * null: a null request when writing, or a missing or null starId when reading.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DelFavoriteStarRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DelFavoriteStarRequest>() {
    /**
     * Index 0 of these options is what selectName returns for starId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "starId")

    override fun toJson(writer: JsonWriter, value_: DelFavoriteStarRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DelFavoriteStarRequest {
        var starId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    starId = stringAdapter.fromJson(reader)
                    if (starId == null) {
                        throw Util.unexpectedNull("starId", "starId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DelFavoriteStarRequest(
                starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
            )
    }

    override fun toString(): String = "GeneratedJsonAdapter(DelFavoriteStarRequest)"
}
