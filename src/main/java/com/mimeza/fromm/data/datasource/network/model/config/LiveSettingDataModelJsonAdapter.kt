/*
 * Converts between JSON objects and LiveSettingDataModel with Moshi, reading three required
 * fields: a nested lowSpec object, a boolean adaptive and a lowSpecTarget list of strings. Each
 * field has its own delegate adapter obtained from Moshi at construction, and the nested object is
 * parsed by whatever adapter Moshi supplies for LowSpecDataModel. fromJson accepts the keys in any
 * order, collects them into nullable locals and builds the model only after the object is closed.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.mimeza.fromm.data.datasource.network.model.config.LiveSettingDataModel.LowSpecDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class LiveSettingDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveSettingDataModel>() {
    /**
     * The position of each name sets the index selectName returns: lowSpec 0, adaptive 1,
     * lowSpecTarget 2, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lowSpec", "adaptive",
            "lowSpecTarget")
    private val lowSpecDataModelAdapter: JsonAdapter<LowSpecDataModel> =
        moshi.adapter(LowSpecDataModel::class.java, emptySet(), "lowSpec")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "adaptive")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "lowSpecTarget")

    override fun toString(): String = "GeneratedJsonAdapter(LiveSettingDataModel)"
    override fun fromJson(reader: JsonReader): LiveSettingDataModel {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var lowSpec: LowSpecDataModel? = null
        // This is a nullable Boolean so that null can mean the key was not seen, which is distinct
        // from false.
        var adaptive: Boolean? = null
        var lowSpecTarget: List<String>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // Each branch simply reassigns its local, so if the reader yields a key twice, the
                // later value wins.
                0 -> lowSpec = lowSpecDataModelAdapter.fromJson(_reader) ?:
                    throw Util.unexpectedNull("lowSpec", "lowSpec", _reader)
                1 -> adaptive = booleanAdapter.fromJson(_reader) ?:
                    throw Util.unexpectedNull("adaptive", "adaptive", _reader)
                2 -> lowSpecTarget = listOfStringAdapter.fromJson(_reader) ?:
                    throw Util.unexpectedNull("lowSpecTarget", "lowSpecTarget", _reader)
            }
        }
        _reader.endObject()
        // All three keys must have appeared. For example, {"lowSpec":{...},"adaptive":true} throws
        // here for lowSpecTarget.
        return LiveSettingDataModel(
            lowSpec = lowSpec ?: throw Util.missingProperty("lowSpec", "lowSpec", _reader),
            adaptive = adaptive ?: throw Util.missingProperty("adaptive", "adaptive", _reader),
            lowSpecTarget = lowSpecTarget ?: throw Util.missingProperty("lowSpecTarget", "lowSpecTarget", _reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveSettingDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, lowSpec, adaptive, lowSpecTarget, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("lowSpec")
        lowSpecDataModelAdapter.toJson(writer, value_.lowSpec)
        writer.name("adaptive")
        booleanAdapter.toJson(writer, value_.adaptive)
        writer.name("lowSpecTarget")
        listOfStringAdapter.toJson(writer, value_.lowSpecTarget)
        writer.endObject()
    }
}
