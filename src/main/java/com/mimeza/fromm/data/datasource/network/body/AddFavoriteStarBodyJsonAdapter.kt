/*
 * Converts AddFavoriteStarBody to and from a JSON object with a single "favoriteStar" key. The
 * nested value is handled by a FavoriteStarDataModel adapter fetched from Moshi once, at
 * construction. When reading, each key is matched against prebuilt options, unknown keys are
 * skipped, and a null or absent value is rejected before the body is built.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddFavoriteStarBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddFavoriteStarBody>() {
    /**
     * selectName returns 0 for "favoriteStar" and -1 for any name not in this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("favoriteStar")

    private val favoriteStarDataModelAdapter: JsonAdapter<FavoriteStarDataModel> = moshi.adapter(FavoriteStarDataModel::class.java,
            emptySet(), "favoriteStar")

    /**
     * The capacity of 41 is "GeneratedJsonAdapter(" (21 characters) plus "AddFavoriteStarBody"
     * (19) plus ")" (1), so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("AddFavoriteStarBody").append(')') }

    override fun toJson(writer: JsonWriter, value_: AddFavoriteStarBody?) {
        // A null value throws instead of writing JSON null, so nullable callers must go through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favoriteStar")
        favoriteStarDataModelAdapter.toJson(writer, value_.favoriteStar)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddFavoriteStarBody {
        var favoriteStar: FavoriteStarDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    favoriteStar = this.favoriteStarDataModelAdapter.fromJson(reader)
                    if (favoriteStar == null) {
                        throw Util.unexpectedNull("favoriteStar", "favoriteStar", reader)
                    }
                }
                -1 -> {
                    // Both calls are needed, because an unknown key leaves the reader positioned
                    // on its name, and the value follows it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null is already rejected inside the loop, so this check is reached only
        // when the key never appeared.
        if (favoriteStar == null) {
            throw Util.missingProperty("favoriteStar", "favoriteStar", reader)
        }
        return AddFavoriteStarBody(
            favoriteStar
        )
    }
}
