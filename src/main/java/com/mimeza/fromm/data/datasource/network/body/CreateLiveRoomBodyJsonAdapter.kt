package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Same pattern as CountriesBodyJsonAdapter, with the single required field liveRoom.
 */
internal class CreateLiveRoomBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateLiveRoomBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoom")

    private val liveRoomDataModelAdapter: JsonAdapter<LiveRoomDataModel> =
        moshi.adapter(LiveRoomDataModel::class.java, emptySet(), "liveRoom")

    override fun toString(): String = HashCombiner.withCapacity(40, "GeneratedJsonAdapter(CreateLiveRoomBody)")

    override fun fromJson(reader: JsonReader): CreateLiveRoomBody {
        var liveRoom: LiveRoomDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws at once. With a repeated key the last value wins
                    // unless it is null.
                    liveRoom =
                        liveRoomDataModelAdapter.fromJson(
                            reader,
                        )
                            ?: throw Util.unexpectedNull("liveRoom", "liveRoom", reader)
                }
            }
        }
        reader.endObject()
        // liveRoom still null here means the key never appeared; this throws through a different
        // call than the null case.
        return CreateLiveRoomBody(
            liveRoom =
                liveRoom
                    ?: throw Util.missingProperty("liveRoom", "liveRoom", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateLiveRoomBody?,
    ) {
        // Writing a null body needs nullSafe(); this adapter only handles a present value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("liveRoom")
        liveRoomDataModelAdapter.toJson(writer, value_.liveRoom)

        writer.endObject()
    }
}
