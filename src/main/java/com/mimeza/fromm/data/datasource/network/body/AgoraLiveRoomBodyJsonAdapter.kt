/*
 * Converts AgoraLiveRoomBody to and from a JSON object keyed liveRoom and chatProvider, using a
 * room-model adapter and a String adapter taken from the given Moshi. fromJson gathers both values
 * while scanning the object, skips unknown keys, and constructs the body after endObject, throwing
 * if either key was absent or explicitly null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgoraLiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraLiveRoomBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AgoraLiveRoomBody>() {
    /**
     * The option order fixes the indices used in fromJson: 0 is liveRoom, 1 is chatProvider, and
     * -1 is anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoom", "chatProvider")
    private val agoraLiveRoomDataModelAdapter: JsonAdapter<AgoraLiveRoomDataModel> =
        moshi.adapter(AgoraLiveRoomDataModel::class.java, emptySet(), "liveRoom")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatProvider")

    override fun fromJson(reader: JsonReader): AgoraLiveRoomBody {
        var liveRoom: AgoraLiveRoomDataModel? = null
        var chatProvider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws immediately; if liveRoom appears twice, the last one wins.
                0 -> liveRoom = agoraLiveRoomDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoom", "liveRoom",
                    reader)
                1 -> chatProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatProvider", "chatProvider",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value leaves the reader at the next key, so
                    // extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgoraLiveRoomBody(
            liveRoom = liveRoom ?: throw Util.missingProperty("liveRoom", "liveRoom", reader),
            chatProvider = chatProvider ?: throw Util.missingProperty("chatProvider", "chatProvider", reader)
        )
    }

    /**
     * Writes liveRoom before chatProvider; a null value throws NullPointerException rather than
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AgoraLiveRoomBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoom")
        agoraLiveRoomDataModelAdapter.toJson(writer, value.liveRoom)
        writer.name("chatProvider")
        stringAdapter.toJson(writer, value.chatProvider)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AgoraLiveRoomBody)"
}
