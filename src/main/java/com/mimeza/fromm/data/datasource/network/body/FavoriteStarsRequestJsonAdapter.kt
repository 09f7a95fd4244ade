/*
 * Converts FavoriteStarsRequest to and from a JSON object whose only field, starIds, is an array
 * of strings read and written through a Moshi list adapter. fromJson keeps the last starIds value
 * found and skips every unknown name. It throws if starIds is null or missing. toJson writes the
 * field and closes the object.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

internal class FavoriteStarsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteStarsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("starIds")

    /**
     * The parameterized List<String> type lets Moshi pick its collection adapter, which reads the
     * array element by element.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "starIds")

    public override fun fromJson(reader: JsonReader): FavoriteStarsRequest {
        var starIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws here; an empty array is accepted and gives an
                // empty list.
                0 -> starIds = listOfStringAdapter.fromJson(reader) ?:
                        throw JsonFieldErrors.unexpectedNull("starIds", "starIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoriteStarsRequest(
            starIds = starIds ?:
                    throw JsonFieldErrors.missingProperty("starIds", "starIds", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FavoriteStarsRequest?) {
        // Null requests are rejected instead of being written, so nullable use requires
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starIds")
        listOfStringAdapter.toJson(writer, value_.starIds)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the label length: 21 prefix characters, 20 for FavoriteStarsRequest and 1
     * parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FavoriteStarsRequest").append(')')
    }
}
