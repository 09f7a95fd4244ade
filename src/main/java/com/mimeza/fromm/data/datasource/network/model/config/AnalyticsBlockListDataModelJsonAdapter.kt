/*
 * Converts between JSON objects and AnalyticsBlockListDataModel with Moshi, reading and writing
 * one required "events" field that holds a list of strings. Field names are matched against a
 * prebuilt options table. The list itself is handled by a nested adapter obtained from the Moshi
 * instance at construction.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AnalyticsBlockListDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsBlockListDataModel>() {
    /**
     * selectName returns index 0 for "events" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "events")

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsBlockListDataModel)"
    override fun fromJson(reader: JsonReader): AnalyticsBlockListDataModel {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var events: List<String>? = null
        while (_reader.hasNext()) {
            // Unknown keys are skipped together with their values, so extra JSON fields do not
            // cause an error.
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A JSON null here fails at once, while an absent key only fails after the object
                // is closed, through missingProperty.
                0 -> events = listOfStringAdapter.fromJson(_reader) ?:
                    throw Util.unexpectedNull("events", "events", _reader)
            }
        }
        _reader.endObject()
        return AnalyticsBlockListDataModel(
            events = events ?: throw Util.missingProperty("events", "events", _reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsBlockListDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfStringAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
