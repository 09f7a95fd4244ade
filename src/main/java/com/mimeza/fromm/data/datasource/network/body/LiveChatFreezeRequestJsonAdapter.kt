/*
 * Reads and writes LiveChatFreezeRequest as a JSON object with the single key freeze. Reading
 * keeps the last flag seen, skips any other key, and throws on a null or absent flag. Writing
 * rejects a null value instead of writing JSON null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LiveChatFreezeRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<LiveChatFreezeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "freeze")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "freeze")

  /**
   * Capacity 43 is 21 prefix characters, 21 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveChatFreezeRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): LiveChatFreezeRequest {
    var _reader: JsonReader = reader
    var freeze: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A nullable Boolean tracks whether the key appeared at all, so false is not mistaken for
        // a missing flag.
        0 -> freeze = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("freeze",
            "freeze", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // An object without freeze throws here instead of defaulting to false.
    return LiveChatFreezeRequest(
        freeze = freeze ?: throw Util.missingProperty("freeze", "freeze", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LiveChatFreezeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freeze")
    booleanAdapter.toJson(writer, value.freeze)
    writer.endObject()
  }
}
