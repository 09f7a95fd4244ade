package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

public class LiveRoomBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LiveRoomBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoom")

    private val liveRoomDataModelAdapter: JsonAdapter<LiveRoomDataModel> =
        moshi.adapter(LiveRoomDataModel::class.java, emptySet(), "liveRoom")

    /**
     * 34 is the length of the description string.
     */
    override fun toString(): String = HashCombiner.stringWithCapacity(34, "GeneratedJsonAdapter(LiveRoomBody)")

    override fun fromJson(reader: JsonReader): LiveRoomBody {
        var liveRoom: LiveRoomDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here; a repeated key keeps its last value.
                0 -> liveRoom = liveRoomDataModelAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("liveRoom", "liveRoom", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped, name before value, so extra fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails as missing, distinct from the explicit-null error above.
        return LiveRoomBody(liveRoom ?: throw JsonFieldErrors.missingProperty("liveRoom",
                    "liveRoom", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LiveRoomBody?) {
        if (value_ == null) {
            // Writing null needs the nullSafe() wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoom")
        liveRoomDataModelAdapter.toJson(writer, value_.liveRoom)
        writer.endObject()
    }
}
