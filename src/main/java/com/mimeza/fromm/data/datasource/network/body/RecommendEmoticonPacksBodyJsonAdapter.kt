package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

public class RecommendEmoticonPacksBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecommendEmoticonPacksBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recommendEmoticonPacks")

    private val listOfRecommendEmoticonPackModelAdapter: JsonAdapter<List<RecommendEmoticonPackModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RecommendEmoticonPackModel::class.java), setOf<java.lang.annotation.Annotation>(),
            "recommendEmoticonPacks")

    /**
     * 48 is the character count of the adapter name text that follows, so change both together.
     */
    public override fun toString(): String = HashCombiner.sizedString(48,
            "GeneratedJsonAdapter(RecommendEmoticonPacksBody)")

    public override fun fromJson(reader: JsonReader): RecommendEmoticonPacksBody {
        var recommendEmoticonPacks: List<RecommendEmoticonPackModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 is position 0 in options, and -1 is any name not listed there, whose value
            // is passed over.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once. A repeated key keeps only the last
                    // list read.
                    recommendEmoticonPacks =
                            listOfRecommendEmoticonPackModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("recommendEmoticonPacks",
                            "recommendEmoticonPacks", reader)
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared, so an absent list is an error, not an empty list.
        return RecommendEmoticonPacksBody(recommendEmoticonPacks = recommendEmoticonPacks ?: throw
                JsonFieldErrors.missingProperty("recommendEmoticonPacks", "recommendEmoticonPacks", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: RecommendEmoticonPacksBody?): kotlin.Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommendEmoticonPacks")
        listOfRecommendEmoticonPackModelAdapter.toJson(writer, value_.recommendEmoticonPacks)
        writer.endObject()
    }
}
