/*
 * Converts StartLiveRoomBody to and from a JSON object whose only known key is "liveRoom", and
 * hands the nested object to the LiveRoomDataModel adapter taken from Moshi. Reading keeps the
 * last value seen for the key and rejects a null or absent value. Writing always emits that one
 * key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartLiveRoomBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StartLiveRoomBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoom")

    private val liveRoomDataModelAdapter: JsonAdapter<LiveRoomDataModel> = moshi.adapter(
        LiveRoomDataModel::class.java, emptySet(), "liveRoom")

    override fun fromJson(reader: JsonReader): StartLiveRoomBody {
        var liveRoom: LiveRoomDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "liveRoom" and -1 for any other key; if the key repeats,
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> liveRoom = liveRoomDataModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("liveRoom", "liveRoom", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without the key throws here, so a returned body never
        // holds a null model.
        return StartLiveRoomBody(
            liveRoom = liveRoom ?: throw Util.missingProperty("liveRoom", "liveRoom", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartLiveRoomBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoom")
        liveRoomDataModelAdapter.toJson(writer, value_.liveRoom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"StartLiveRoomBody"})"
}
