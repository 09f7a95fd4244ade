/*
 * Reads and writes AgoraJoinLiveChatBody as a JSON object with the keys chatToken and
 * liveChatRoom, delegating each value to an adapter obtained from the supplied Moshi instance.
 * Reading collects both fields in one pass over the object and builds the body only after the
 * object closes, so a missing field is detected at that point.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveChatRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraJoinLiveChatBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AgoraJoinLiveChatBody>() {
    /**
     * selectName returns 0 for chatToken and 1 for liveChatRoom, matching the branches in
     * fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chatToken", "liveChatRoom")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatToken")
    private val liveChatRoomDataModelAdapter: JsonAdapter<LiveChatRoomDataModel> =
        moshi.adapter(LiveChatRoomDataModel::class.java, emptySet(), "liveChatRoom")

    override fun fromJson(reader: JsonReader): AgoraJoinLiveChatBody {
        var chatToken: String? = null
        var liveChatRoom: LiveChatRoomDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of being stored; a repeated key overwrites
                // the earlier value.
                0 -> chatToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatToken", "chatToken",
                    reader)
                1 -> liveChatRoom = liveChatRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveChatRoom",
                    "liveChatRoom", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value moves the reader past the whole unknown
                    // member, including any nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null here means its key never appeared, which throws a
        // missing-property error.
        return AgoraJoinLiveChatBody(
            chatToken = chatToken ?: throw Util.missingProperty("chatToken", "chatToken", reader),
            liveChatRoom = liveChatRoom ?: throw Util.missingProperty("liveChatRoom", "liveChatRoom", reader)
        )
    }

    /**
     * Keys are always written in the order chatToken, then liveChatRoom; a null value throws
     * rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AgoraJoinLiveChatBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatToken")
        stringAdapter.toJson(writer, value.chatToken)
        writer.name("liveChatRoom")
        liveChatRoomDataModelAdapter.toJson(writer, value.liveChatRoom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AgoraJoinLiveChatBody)"
}
