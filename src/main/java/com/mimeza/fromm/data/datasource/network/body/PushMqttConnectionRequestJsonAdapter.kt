/*
 * Reads and writes PushMqttConnectionRequest as a JSON object with the single required key
 * deviceId. toJson always writes that key with its string value. fromJson loops over every key,
 * keeps deviceId and skips all others. It throws on an explicit null at once, or after the object
 * closes if deviceId never appeared. An empty object {} therefore fails with missingProperty.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

/**
 * The generated JsonAdapter for [PushMqttConnectionRequest]
 */
public class PushMqttConnectionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushMqttConnectionRequest>() {
  /**
   * deviceId is the only name, so selectName returns 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  override fun toJson(writer: JsonWriter, value_: PushMqttConnectionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the exact length of the result: 21 for the prefix, 25 for
   * "PushMqttConnectionRequest" and 1 for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PushMqttConnectionRequest").append(')') }

  override fun fromJson(reader: JsonReader): PushMqttConnectionRequest {
    reader.beginObject()
    var deviceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If deviceId appears twice, the second value replaces the first.
          deviceId = stringAdapter.fromJson(reader)
          if (deviceId == null) {
            throw JsonFieldErrors.unexpectedNull("deviceId", "deviceId", reader)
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
    // This check is reached with null only when the key was never seen, because an explicit null
    // already threw inside the loop.
    if (deviceId == null) {
      throw JsonFieldErrors.missingProperty("deviceId", "deviceId", reader)
    }
    return PushMqttConnectionRequest(
        deviceId = deviceId
    )
  }
}
