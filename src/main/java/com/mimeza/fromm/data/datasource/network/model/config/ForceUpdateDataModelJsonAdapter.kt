/*
 * Converts between JSON objects and ForceUpdateDataModel with Moshi, where the Kotlin property
 * version is stored under the JSON key "android". Reading matches that one key, skips all others
 * and requires a non-null string. Writing emits the same single key.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ForceUpdateDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForceUpdateDataModel>() {
    /**
     * The JSON name "android" is matched here, not the property name version.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateDataModel)"
    override fun fromJson(reader: JsonReader): ForceUpdateDataModel {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var version: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // Error messages name both the property and its JSON key, version and android, so
                // a payload like {"android": null} fails on this line.
                0 -> version = stringAdapter.fromJson(_reader) ?:
                    throw Util.unexpectedNull("version", "android", _reader)
            }
        }
        // If "android" never appeared, version is still null here and missingProperty throws once
        // the object is closed.
        _reader.endObject()
        return ForceUpdateDataModel(
            version = version ?: throw Util.missingProperty("version", "android", _reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForceUpdateDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
