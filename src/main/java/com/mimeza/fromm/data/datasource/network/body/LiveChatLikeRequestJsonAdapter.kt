/*
 * Reads and writes LiveChatLikeRequest as a JSON object with a string liveChatRoomId and an
 * integer likeCount. fromJson matches keys by their index in options and parses each value with
 * the adapter for its type. It builds the request only after endObject, so both keys must appear
 * with non-null values. toJson writes both keys in the same order as options.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatLikeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatLikeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveChatRoomId", "likeCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "liveChatRoomId",
        )

    /**
     * Asks for the primitive int type, so likeCount is read from a JSON number, and the field name
     * is passed for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "likeCount",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatLikeRequest)"

    /**
     * Keys may arrive in any order: for {"likeCount":3,"liveChatRoomId":"r1"} the loop fills
     * likeCount on the first pass and liveChatRoomId on the second, and the constructor gets r1
     * and 3.
     */
    override fun fromJson(reader: JsonReader): LiveChatLikeRequest {
        var liveChatRoomId: String? = null
        var likeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    liveChatRoomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("liveChatRoomId", "liveChatRoomId", reader)
                }
                1 -> {
                    likeCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent keys are checked only here, after the whole object is consumed, so the error
        // names the first missing field in constructor order, liveChatRoomId before likeCount.
        reader.endObject()
        return LiveChatLikeRequest(
            liveChatRoomId =
                liveChatRoomId
                    ?: throw Util.missingProperty("liveChatRoomId", "liveChatRoomId", reader),
            likeCount =
                likeCount
                    ?: throw Util.missingProperty("likeCount", "likeCount", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveChatLikeRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveChatRoomId")
        stringAdapter.toJson(
            writer,
            value_.liveChatRoomId,
        )
        writer.name("likeCount")
        intAdapter.toJson(
            writer,
            value_.likeCount,
        )
        writer.endObject()
    }
}
