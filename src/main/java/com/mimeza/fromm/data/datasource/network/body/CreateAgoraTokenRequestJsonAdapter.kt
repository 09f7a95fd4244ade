/*
 * Reads and writes CreateAgoraTokenRequest as a JSON object with the single key role. Reading
 * keeps the last role seen, skips any other key, and throws on a null or absent role. Writing
 * rejects a null value instead of writing JSON null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateAgoraTokenRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<CreateAgoraTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "role")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  /**
   * Capacity 45 is 21 prefix characters, 23 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CreateAgoraTokenRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateAgoraTokenRequest {
    var _reader: JsonReader = reader
    var role: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A null role fails immediately, so the missing check below fires only when the key never
        // appeared.
        0 -> role = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("role", "role",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // An empty object such as {} reaches this throw because role is still null.
    return CreateAgoraTokenRequest(
        role = role ?: throw Util.missingProperty("role", "role", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateAgoraTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.endObject()
  }
}
