/*
 * Converts FanUpdateFeedPostRequest to and from a JSON object with the keys content,
 * deletedMediaIds and boardId, using one Moshi adapter per key built in the constructor. fromJson
 * gathers values in locals and builds the request after the object closes. It fails if content or
 * deletedMediaIds is null or absent. toJson writes all three keys in that order.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class FanUpdateFeedPostRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FanUpdateFeedPostRequest>() {
    /**
     * Branches 0, 1 and 2 in fromJson follow this order of names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "deletedMediaIds", "boardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content",
    )

    /**
     * Uses boxed Long as the element type because elements of a Java generic type cannot be
     * primitive.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Long::class.javaObjectType,
            ),
            emptySet(),
            "deletedMediaIds",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "boardId",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(FanUpdateFeedPostRequest)"

    override fun fromJson(reader: JsonReader): FanUpdateFeedPostRequest {
        var content: String? = null
        var deletedMediaIds: List<Long>? = null
        var boardId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are dropped, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> content = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "content",
                    "content",
                    reader
                )

                // An empty list [] is accepted and kept as is; only a JSON null for
                // deletedMediaIds fails here.
                1 -> deletedMediaIds = listOfLongAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "deletedMediaIds",
                    "deletedMediaIds",
                    reader
                )

                // boardId stays null both for an absent key and for an explicit null, so
                // {"content":"hi","deletedMediaIds":[]} yields a null boardId.
                2 -> boardId = nullableLongAdapter.fromJson(reader)
                else -> Unit
            }
        }

        reader.endObject()
        return FanUpdateFeedPostRequest(
            content ?: throw JsonErrors.missingProperty("content", "content", reader),
            deletedMediaIds ?: throw JsonErrors.missingProperty("deletedMediaIds", "deletedMediaIds", reader),
            boardId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FanUpdateFeedPostRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("deletedMediaIds")
        listOfLongAdapter.toJson(writer, value_.deletedMediaIds)
        writer.name("boardId")
        nullableLongAdapter.toJson(writer, value_.boardId)
        writer.endObject()
    }
}
