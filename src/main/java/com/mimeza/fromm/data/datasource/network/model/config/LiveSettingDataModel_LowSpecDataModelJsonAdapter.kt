/*
 * Converts LiveSettingDataModel.LowSpecDataModel to and from a JSON object with the keys bitrate,
 * frameRate, resolution and keyFrameInterval. One Moshi Int adapter serves the three numeric
 * fields, and one String adapter serves resolution. fromJson reads keys in any order into nullable
 * locals and builds the model only after the object closes, so a null or absent key fails before
 * any model exists. toJson writes all four keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LiveSettingDataModel_LowSpecDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<LiveSettingDataModel.LowSpecDataModel>() {
    /**
     * The positions 0 to 3 here are what selectName returns, so they must stay in step with the
     * when branches in fromJson. A key not listed here gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options
      .of("bitrate", "frameRate", "resolution", "keyFrameInterval")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "bitrate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resolution")

    /**
     * The capacity of 59 is the exact length of the text built: 20 + 1 + 37 + 1.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter").append('(').append("LiveSettingDataModel.LowSpecDataModel").
                append(')')
    }

    public override fun fromJson(reader: JsonReader): LiveSettingDataModel.LowSpecDataModel {
        // Each local stays null until its key is read. If a key appears twice, the later value
        // overwrites the earlier one.
        var bitrate: Int? = null
        var frameRate: Int? = null
        var resolution: String? = null
        var keyFrameInterval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here. A key that never appears is caught
                // separately, when the model is built.
                0 -> bitrate = intAdapter.fromJson(reader) ?: throw unexpectedNull("bitrate",
                    "bitrate", reader)
                1 -> frameRate = intAdapter.fromJson(reader) ?: throw unexpectedNull("frameRate",
                    "frameRate", reader)
                2 -> resolution = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resolution",
                    "resolution", reader)
                3 -> keyFrameInterval = intAdapter.fromJson(reader) ?:
                        throw unexpectedNull("keyFrameInterval", "keyFrameInterval", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key still unset after the loop throws and names the property. Arguments are checked
        // in the order written, so {"bitrate":1} fails on frameRate first.
        return LiveSettingDataModel.LowSpecDataModel(
            bitrate = bitrate ?: throw missingProperty("bitrate", "bitrate", reader),
            frameRate = frameRate ?: throw missingProperty("frameRate", "frameRate", reader),
            resolution = resolution ?: throw missingProperty("resolution", "resolution", reader),
            keyFrameInterval = keyFrameInterval ?: throw
                    missingProperty("keyFrameInterval", "keyFrameInterval", reader)
            )
    }

    /**
     * A null model throws instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: LiveSettingDataModel.LowSpecDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bitrate")
        intAdapter.toJson(writer, value_.bitrate)
        writer.name("frameRate")
        intAdapter.toJson(writer, value_.frameRate)
        writer.name("resolution")
        stringAdapter.toJson(writer, value_.resolution)
        writer.name("keyFrameInterval")
        intAdapter.toJson(writer, value_.keyFrameInterval)
        writer.endObject()
    }
}
