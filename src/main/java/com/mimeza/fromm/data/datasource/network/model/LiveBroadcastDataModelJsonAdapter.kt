/*
 * Converts between a JSON object and a LiveBroadcastDataModel holding one optional streamUrl.
 * fromJson reads only that key, skips any others, and never fails on a missing or null URL. toJson
 * always writes the streamUrl key.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveBroadcastDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveBroadcastDataModel>() {

    /**
     * Index 0 in this list is the streamUrl branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamUrl")

    private val nullableStringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "streamUrl")

    override fun toString(): String = "GeneratedJsonAdapter(LiveBroadcastDataModel)"

    override fun fromJson(reader: JsonReader): LiveBroadcastDataModel {
        reader.beginObject()

        // This value stays null if the key is absent, so an empty object {} yields
        // LiveBroadcastDataModel(streamUrl = null).
        var streamUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streamUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped by name and value together so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return LiveBroadcastDataModel(
            streamUrl = streamUrl
        )
    }

    /**
     * A null model throws here instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LiveBroadcastDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        writer.beginObject()
        writer.name("streamUrl")
        nullableStringAdapter.toJson(writer, value.streamUrl)
        writer.endObject()
    }
}
