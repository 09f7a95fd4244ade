/*
 * Converts FavoriteModel to and from a JSON object with one required key, favorite. Each list
 * element is handed to the FavoriteStarModel adapter that Moshi resolves.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteModelJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorite")
    /**
     * The parameterized List<FavoriteStarModel> type makes Moshi build a collection adapter whose
     * elements go through the FavoriteStarModel adapter.
     */
    private val listOfFavoriteStarModelAdapter: JsonAdapter<List<FavoriteStarModel>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, FavoriteStarModel::class.java),
            emptySet(), "favorite")

    override fun fromJson(reader: JsonReader): FavoriteModel {
        reader.beginObject()

        var favorite: List<FavoriteStarModel>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list. A JSON null throws unexpectedNull, and an
                // absent key throws missingProperty after endObject.
                0 ->
                    favorite = listOfFavoriteStarModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "favorite", "favorite", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (favorite == null) {
            throw Util.missingProperty("favorite", "favorite", reader)
        }
        return FavoriteModel(favorite)
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorite")
        listOfFavoriteStarModelAdapter.toJson(writer, value_.favorite)
        writer.endObject()
    }

    /**
     * Fixed label; the capacity 35 is its exact length.
     */
    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(FavoriteModel)") }
}
