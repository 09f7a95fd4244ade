package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

public class HashtagsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagsBody>() {
    /**
     * selectName returns 0 for "hashtags" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hashtags")

    private val listOfHashtagDataModelAdapter: JsonAdapter<List<HashtagDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                            HashtagDataModel::class.java),
                        emptySet(), "hashtags")

    /**
     * 34 is the length of the description string.
     */
    override fun toString(): String = HashCombiner.stringWithCapacity(34, "GeneratedJsonAdapter(HashtagsBody)")

    override fun fromJson(reader: JsonReader): HashtagsBody {
        var hashtags: List<HashtagDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here; an empty array passes and a repeated key keeps its
                // last value.
                0 -> hashtags =
                        listOfHashtagDataModelAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("hashtags", "hashtags", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails as missing, after endObject has consumed the closing brace.
        return HashtagsBody(hashtags ?: throw JsonFieldErrors.missingProperty("hashtags",
                "hashtags", reader))
    }

    override fun toJson(writer: JsonWriter, value_: HashtagsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashtags")
        listOfHashtagDataModelAdapter.toJson(writer, value_.hashtags)
        writer.endObject()
    }
}
