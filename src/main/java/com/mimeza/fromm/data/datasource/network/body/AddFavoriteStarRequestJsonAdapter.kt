/*
 * Converts AddFavoriteStarRequest to and from a JSON object of the form {"starId": "..."},
 * delegating the string to Moshi's String adapter. Writing emits the single key. Reading scans
 * every key, keeps only "starId", and refuses to construct the request when that value is null or
 * was never present.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddFavoriteStarRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddFavoriteStarRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("starId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "starId")

    /**
     * The capacity of 44 is 21 for "GeneratedJsonAdapter(", 22 for "AddFavoriteStarRequest" and 1
     * for ")".
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AddFavoriteStarRequest").append(')') }

    override fun toJson(writer: JsonWriter, value_: AddFavoriteStarRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddFavoriteStarRequest {
        var starId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and if "starId" repeats, the last value read wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    starId = this.stringAdapter.fromJson(reader)
                    if (starId == null) {
                        throw Util.unexpectedNull("starId", "starId", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an absent key reaches here, since a present null was rejected in the loop with a
        // different error.
        if (starId == null) {
            throw Util.missingProperty("starId", "starId", reader)
        }
        return AddFavoriteStarRequest(
            starId
        )
    }
}
