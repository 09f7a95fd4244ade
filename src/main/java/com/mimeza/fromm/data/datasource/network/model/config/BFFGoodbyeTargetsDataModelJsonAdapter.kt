/*
 * Converts between JSON objects and BFFGoodbyeTargetsDataModel with Moshi, handling one required
 * "ids" field that holds a list of strings. fromJson walks the object's keys, keeps only "ids" and
 * builds the model after endObject. toJson writes the same single field back.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class BFFGoodbyeTargetsDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BFFGoodbyeTargetsDataModel>() {
    /**
     * selectName returns 0 for "ids" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    override fun toString(): String = "GeneratedJsonAdapter(BFFGoodbyeTargetsDataModel)"
    override fun fromJson(reader: JsonReader): BFFGoodbyeTargetsDataModel {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var ids: List<String>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A null "ids" value throws here and a missing key is caught later by
                // missingProperty, so neither case yields an empty list.
                0 -> ids = listOfStringAdapter.fromJson(_reader) ?:
                    throw Util.unexpectedNull("ids", "ids", _reader)
            }
        }
        _reader.endObject()
        return BFFGoodbyeTargetsDataModel(
            ids = ids ?: throw Util.missingProperty("ids", "ids", _reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BFFGoodbyeTargetsDataModel?) {
        // A null model is rejected, so callers must wrap this adapter with nullSafe() to emit JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
