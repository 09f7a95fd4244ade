package com.mimeza.fromm.data.datasource.network.body

import text.StringCipher
import com.mimeza.fromm.data.datasource.network.model.AgoraLiveRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.LiveChatRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraCreateLiveRoomBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgoraCreateLiveRoomBody>() {

    private val options =
        JsonReader.Options.of(
            "liveRoom",
            "chatProvider",
            "liveChatRoom",
        )

    private val agoraLiveRoomDataModelAdapter =
        moshi.adapter(AgoraLiveRoomDataModel::class.java, emptySet(), "liveRoom")

    private val stringAdapter =
        moshi.adapter(String::class.java, emptySet(), "chatProvider")

    private val nullableLiveChatRoomDataModelAdapter =
        moshi.adapter(LiveChatRoomDataModel::class.java, emptySet(), "liveChatRoom")

    override fun toString(): String =
        StringCipher.decode(45, "GeneratedJsonAdapter(AgoraCreateLiveRoomBody)")

    override fun fromJson(reader: JsonReader): AgoraCreateLiveRoomBody {
        var liveRoom: AgoraLiveRoomDataModel? = null
        var chatProvider: String? = null
        var liveChatRoom: LiveChatRoomDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 liveRoom, 1 chatProvider, 2 liveChatRoom, -1
            // any other key.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, instead of surfacing
                // later as a missing property.
                0 -> liveRoom = agoraLiveRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "liveRoom",
                    "liveRoom",
                    reader,
                )

                1 -> chatProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "chatProvider",
                    "chatProvider",
                    reader,
                )

                // Null is accepted, so an explicit null and an absent key both leave liveChatRoom
                // null.
                2 -> liveChatRoom = nullableLiveChatRoomDataModelAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped as a name and value pair, so new server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared throw with their names.
        return AgoraCreateLiveRoomBody(
            liveRoom = liveRoom ?: throw Util.missingProperty("liveRoom", "liveRoom", reader),
            chatProvider = chatProvider ?: throw Util.missingProperty("chatProvider", "chatProvider", reader),
            liveChatRoom = liveChatRoom,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgoraCreateLiveRoomBody?) {
        // Only non-null bodies can be written; wrap the adapter with nullSafe() for nullable
        // values.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("liveRoom")
        agoraLiveRoomDataModelAdapter.toJson(writer, value_.liveRoom)

        writer.name("chatProvider")
        stringAdapter.toJson(writer, value_.chatProvider)

        // A null liveChatRoom drops this name unless the writer serializes nulls.
        writer.name("liveChatRoom")
        nullableLiveChatRoomDataModelAdapter.toJson(writer, value_.liveChatRoom)

        writer.endObject()
    }
}
