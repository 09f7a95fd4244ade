/*
 * Moshi adapter for ForceUpdateDataModel: fromJson walks the object's keys, keeping only "android"
 * as version, and toJson writes that one field back.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForceUpdateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ForceUpdateDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "version")

    override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateDataModel)"

    override fun fromJson(reader: JsonReader): ForceUpdateDataModel {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "android" and -1 for any other key; a repeated "android"
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of being stored.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "android", reader)
                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "android" key throws missingProperty, so a returned model always carries a
        // non-null version.
        return ForceUpdateDataModel(
            version = version ?: throw Util.missingProperty("version", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForceUpdateDataModel?) {
        // Null is refused here; callers needing null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
