/*
 * Parses and writes ChannelInfoByArtiBody as a JSON object holding a single "channel" entry, whose
 * contents are handled by a ChannelInfoByArtiDataModel adapter from Moshi. The read loop matches
 * keys through a prebuilt options table, skips unrecognised ones, and throws if "channel" is null
 * or never seen; the write side refuses a null body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelInfoByArtiDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelInfoByArtiBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ChannelInfoByArtiBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel")

  private val channelInfoByArtiDataModelAdapter:
      JsonAdapter<ChannelInfoByArtiDataModel> =
      moshi.adapter(ChannelInfoByArtiDataModel::class.java, emptySet(), "channel")

  /**
   * 43 characters: 21 for the prefix, 21 for the class name, 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChannelInfoByArtiBody").append(')') }

  public override fun fromJson(reader: JsonReader): ChannelInfoByArtiBody {
    var channel: ChannelInfoByArtiDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          channel = channelInfoByArtiDataModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("channel", "channel", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {} the loop never assigns channel, so it is still null and missingProperty
    // throws.
    return ChannelInfoByArtiBody(
      channel = channel ?: throw Util.missingProperty("channel", "channel",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelInfoByArtiBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    channelInfoByArtiDataModelAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }
}
