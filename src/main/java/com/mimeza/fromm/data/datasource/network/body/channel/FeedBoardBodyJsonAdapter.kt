/*
 * Converts FeedBoardBody to and from a JSON object whose single key, boards, holds a list of
 * FeedBoardDataModel. Each element is handled by the list adapter that Moshi builds in the
 * constructor. fromJson requires boards to be present and non-null, and toJson writes it back
 * under the same key.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.channel.FeedBoardDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class FeedBoardBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedBoardBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("boards")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns an adapter that decodes
     * each item as a FeedBoardDataModel rather than a raw map.
     */
    private val listOfFeedBoardDataModelAdapter: JsonAdapter<List<FeedBoardDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FeedBoardDataModel::class.java,
            ),
            emptySet(),
            "boards",
        )

    override fun toString(): String = "GeneratedJsonAdapter(FeedBoardBody)"

    override fun fromJson(reader: JsonReader): FeedBoardBody {
        var boards: List<FeedBoardDataModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An empty array gives an empty board list; a JSON null fails here with the key's
                // path.
                0 -> boards = listOfFeedBoardDataModelAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "boards",
                    "boards",
                    reader
                )

                else -> Unit
            }
        }

        reader.endObject()
        // An input of {} reaches this line with boards still null and fails as a missing property.
        return FeedBoardBody(boards ?: throw JsonErrors.missingProperty("boards", "boards", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FeedBoardBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("boards")
        listOfFeedBoardDataModelAdapter.toJson(writer, value_.boards)
        writer.endObject()
    }
}
