/*
 * Serializes FavoriteStarsBody as a JSON object holding one favoriteStars array, with each element
 * handled by Moshi's adapter for FavoriteStarDataModel. Reading loops over all names, stores the
 * last matching value, discards unrecognized fields, and ends with an error if the array was never
 * supplied or was null. Writing emits just that array.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

internal class FavoriteStarsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteStarsBody>() {
    /**
     * selectName returns 0 only for favoriteStars; any other field name returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favoriteStars")

    private val listOfFavoriteStarDataModelAdapter: JsonAdapter<List<FavoriteStarDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FavoriteStarDataModel::class.java), emptySet(), "favoriteStars")

    public override fun fromJson(reader: JsonReader): FavoriteStarsBody {
        var favoriteStars: List<FavoriteStarDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null favoriteStars throws at this point; an absent one is caught
                // after endObject, and a duplicate key overwrites the list read before it.
                0 -> favoriteStars =
                        listOfFavoriteStarDataModelAdapter.fromJson(reader) ?:
                                throw JsonFieldErrors.unexpectedNull("favoriteStars",
                                "favoriteStars", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoriteStarsBody(
            favoriteStars = favoriteStars ?:
                    throw JsonFieldErrors.missingProperty("favoriteStars", "favoriteStars", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FavoriteStarsBody?) {
        // A null body is not serialized as JSON null; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favoriteStars")
        listOfFavoriteStarDataModelAdapter.toJson(writer, value_.favoriteStars)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the label: 21 prefix characters, 17 for FavoriteStarsBody and 1
     * parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FavoriteStarsBody").append(')')
    }
}
