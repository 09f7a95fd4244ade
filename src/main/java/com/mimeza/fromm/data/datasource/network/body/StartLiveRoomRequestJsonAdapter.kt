/*
 * Reads and writes StartLiveRoomRequest as a flat JSON object with keys "channelId", "width" and
 * "height". fromJson walks the object once and matches each key by its index in options. It builds
 * the request only after endObject, so every key must appear with a non-null value. toJson writes
 * the three keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartLiveRoomRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartLiveRoomRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("channelId", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "channelId")

    /**
     * Shared by width and height, because both are plain Int fields without qualifiers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "width")

    override fun fromJson(reader: JsonReader): StartLiveRoomRequest {
        var channelId: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index follows the order in options: 0 is channelId, 1 is width, 2 is height and -1
            // is any other key; for {"width":640,"width":720}, width ends as 720.
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelId", "channelId", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                    reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                    "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects or arrays under unknown keys, so extra
                    // fields are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here; for example, an object with only channelId and width fails on
        // height.
        return StartLiveRoomRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartLiveRoomRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"StartLiveRoomRequest"})"
}
