/*
 * Reads and writes ColorModeDataModel as a JSON object with optional dark and light strings.
 * fromJson scans the keys once, matches each against options and decodes matched values through
 * one shared nullable string adapter, so a missing key or an explicit null leaves that property
 * null. If a key repeats, its last value wins. toJson writes both keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorModeDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ColorModeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dark", "light")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dark")

    override fun fromJson(reader: JsonReader): ColorModeDataModel {
        reader.beginObject()
        var dark: String? = null
        var light: String? = null
        while (reader.hasNext()) {
            // The index follows the order of names in options, so reordering them changes which
            // variable each branch fills. -1 means an unknown key, and both its name and value are
            // skipped.
            when (reader.selectName(options)) {
                0 -> dark = nullableStringAdapter.fromJson(reader)
                1 -> light = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorModeDataModel(dark, light)
    }

    override fun toJson(writer: JsonWriter, value_: ColorModeDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.name("light")
        nullableStringAdapter.toJson(writer, value_.light)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ColorModeDataModel)"
}
