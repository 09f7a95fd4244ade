/*
 * Reads and writes PushMqttConnectionDataModel as a JSON object with the keys token and topic,
 * both required non-null strings. One shared string adapter handles both values. fromJson accepts
 * the keys in either order and skips unknown ones. It throws as soon as either value is an
 * explicit null, or after the object closes if either key never appeared.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

/**
 * The generated JsonAdapter for [PushMqttConnectionDataModel]
 */
public class PushMqttConnectionDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushMqttConnectionDataModel>() {
  /**
   * Index 0 is token and index 1 is topic, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "topic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  override fun toJson(writer: JsonWriter, value_: PushMqttConnectionDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("topic")
    stringAdapter.toJson(writer, value_.topic)
    writer.endObject()
  }

  /**
   * The capacity of 49 is the exact length of the result: 21 for the prefix, 27 for
   * "PushMqttConnectionDataModel" and 1 for ")".
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PushMqttConnectionDataModel").append(')') }

  override fun fromJson(reader: JsonReader): PushMqttConnectionDataModel {
    reader.beginObject()
    var token: String? = null
    var topic: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          if (token == null) {
            throw JsonFieldErrors.unexpectedNull("token", "token", reader)
          }
        }
        1 -> {
          topic = stringAdapter.fromJson(reader)
          if (topic == null) {
            throw JsonFieldErrors.unexpectedNull("topic", "topic", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in order, so when both keys are missing the error names token.
    if (token == null) {
      throw JsonFieldErrors.missingProperty("token", "token", reader)
    }
    if (topic == null) {
      throw JsonFieldErrors.missingProperty("topic", "topic", reader)
    }
    return PushMqttConnectionDataModel(
        token = token,
        topic = topic
    )
  }
}
