/*
 * Converts LiveChatRoomBody to and from a JSON object with one required field, liveChatRoom. The
 * nested room object is handed to a LiveChatRoomDataModel adapter obtained from Moshi, which
 * controls how the room itself is parsed. fromJson skips unknown sibling names, fails at once on
 * an explicit null, and fails after the object closes if liveChatRoom never appeared.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveChatRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatRoomBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatRoomBody>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("liveChatRoom")

    /**
     * Resolved once at construction, so Moshi must already be able to supply an adapter for
     * LiveChatRoomDataModel when this adapter is built.
     */
    private val liveChatRoomDataModelAdapter: JsonAdapter<LiveChatRoomDataModel> =
        moshi.adapter(LiveChatRoomDataModel::class.java, emptySet(), "liveChatRoom")

    override fun fromJson(reader: JsonReader): LiveChatRoomBody {
        reader.beginObject()
        var liveChatRoom: LiveChatRoomDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If liveChatRoom appears twice, the second value replaces the first.
                0 ->
                    liveChatRoom = liveChatRoomDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("liveChatRoom", "liveChatRoom", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} reach this point with liveChatRoom still null and fail
        // here.
        if (liveChatRoom == null) {
            throw Util.missingProperty("liveChatRoom", "liveChatRoom", reader)
        }
        return LiveChatRoomBody(liveChatRoom)
    }

    /**
     * A null value throws; a non-null one is written as {"liveChatRoom":{...}}.
     */
    override fun toJson(writer: JsonWriter, value_: LiveChatRoomBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("liveChatRoom")
        liveChatRoomDataModelAdapter.toJson(writer, value_.liveChatRoom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatRoomBody)"
}
