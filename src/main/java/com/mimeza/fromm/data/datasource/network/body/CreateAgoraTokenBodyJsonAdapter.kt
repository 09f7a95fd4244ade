/*
 * Converts CreateAgoraTokenBody to and from a JSON object with the keys token and expireTime.
 * Reading walks the object once and matches each key by its index in the options table. It hands
 * each value to a String or Long adapter taken from Moshi, skips unknown keys, and throws on a
 * null or missing field. Writing emits both keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateAgoraTokenBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<CreateAgoraTokenBody>() {
  /**
   * Index 0 must be token and index 1 expireTime, because the branches in fromJson switch on these
   * positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token", "expireTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expireTime")

  /**
   * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateAgoraTokenBody").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateAgoraTokenBody {
    var _reader: JsonReader = reader
    var token: String? = null
    var expireTime: Long? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // An explicit JSON null throws here, while a repeated key simply overwrites the earlier
        // value.
        0 -> token = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("token", "token",
            _reader)
        1 -> expireTime = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("expireTime",
            "expireTime", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return CreateAgoraTokenBody(
        token = token ?: throw Util.missingProperty("token", "token", _reader),
        expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expireTime", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateAgoraTokenBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("expireTime")
    longAdapter.toJson(writer, value.expireTime)
    writer.endObject()
  }
}
