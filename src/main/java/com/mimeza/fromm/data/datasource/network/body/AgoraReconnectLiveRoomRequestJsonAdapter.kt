/*
 * Reads and writes AgoraReconnectLiveRoomRequest as a JSON object with the string fields channelId
 * and clientTimestamp. fromJson fills nullable locals while it scans the names, and builds the
 * request only after the object is closed, so the order of fields in the input does not matter.
 * toJson always writes both fields in one fixed order. A single string adapter from the given
 * Moshi serves both fields.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

@Suppress(
  "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION",
      "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SpellCheckingInspection",
      "LocalVariableName", "RemoveExplicitTypeArguments", "PropertyName", "RedundantSemicolon",
      "ObjectPropertyName", "unused"
)
public class AgoraReconnectLiveRoomRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AgoraReconnectLiveRoomRequest>() {
  /**
   * selectName returns positions in this list, so 0 must stay channelId and 1 must stay
   * clientTimestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId",
      "clientTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "channelId")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AgoraReconnectLiveRoomRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AgoraReconnectLiveRoomRequest {
    var channelId: String? = null
    var clientTimestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null throws at once
      // instead of counting as missing.
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("channelId", "channelId", reader)
        1 -> clientTimestamp = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("clientTimestamp", "clientTimestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key, such as "extra":{"a":1}, is dropped together with its whole value,
          // nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields fail here, after the object is consumed; for {} the error names channelId,
    // since it is checked first.
    return AgoraReconnectLiveRoomRequest(
      channelId = channelId ?: throw JsonErrors.missingProperty("channelId", "channelId", reader),
      clientTimestamp = clientTimestamp ?: throw JsonErrors.missingProperty("clientTimestamp", "clientTimestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AgoraReconnectLiveRoomRequest?): Unit {
    if (value_ == null) {
      // To write a null request as JSON null, wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("clientTimestamp")
    stringAdapter.toJson(writer, value_.clientTimestamp)
    writer.endObject()
  }
}
