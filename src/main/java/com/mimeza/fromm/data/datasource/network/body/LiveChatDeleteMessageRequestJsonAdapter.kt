/*
 * Reads and writes LiveChatDeleteMessageRequest as a JSON object with the single key messageId.
 * Reading keeps the last messageId seen, skips any other key, and throws on a null or absent id.
 * Writing rejects a null value instead of writing JSON null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LiveChatDeleteMessageRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<LiveChatDeleteMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "messageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  /**
   * Capacity 50 is 21 prefix characters, 28 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("LiveChatDeleteMessageRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): LiveChatDeleteMessageRequest {
    var _reader: JsonReader = reader
    var messageId: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A null id fails immediately, so the missing check below fires only when the key never
        // appeared.
        0 -> messageId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("messageId",
            "messageId", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // For input such as {"other":1}, the unknown key is skipped and this throw fires because
    // messageId stays null.
    return LiveChatDeleteMessageRequest(
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LiveChatDeleteMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    stringAdapter.toJson(writer, value.messageId)
    writer.endObject()
  }
}
