package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

public class HashtagDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagDataModel>() {
    /**
     * selectName returns the matched name's index, 0 to 2, or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "hashtag", "postCount")

    /**
     * One Long adapter serves both id and postCount.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hashtag")

    /**
     * 38 is the length of the description string.
     */
    override fun toString(): String = HashCombiner.stringWithCapacity(38, "GeneratedJsonAdapter(HashtagDataModel)")

    override fun fromJson(reader: JsonReader): HashtagDataModel {
        var id: Long? = null
        var hashtag: String? = null
        var postCount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once; a repeated key keeps its last value.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("id",
                            "id", reader)
                1 -> hashtag = stringAdapter.fromJson(reader) ?:
                        throw JsonFieldErrors.unexpectedNull("hashtag", "hashtag", reader)
                2 -> postCount = longAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("postCount", "postCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped, name before value, so added fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field absent from the object fails as missing, checked only after the closing
        // brace.
        return HashtagDataModel(id = id ?: throw JsonFieldErrors.missingProperty("id", "id",
                    reader), hashtag = hashtag ?: throw JsonFieldErrors.missingProperty("hashtag",
                "hashtag", reader), postCount = postCount ?:
                    throw JsonFieldErrors.missingProperty("postCount", "postCount", reader))
    }

    override fun toJson(writer: JsonWriter, value_: HashtagDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("hashtag")
        stringAdapter.toJson(writer, value_.hashtag)
        writer.name("postCount")
        longAdapter.toJson(writer, value_.postCount)
        writer.endObject()
    }
}
