/*
 * Converts LiveChatHighMessageBody to and from a JSON object with the keys messageId and
 * createdAt. Reading walks the object once, matches each key by its index in the options table,
 * and passes the value to a String or Long adapter from Moshi. Unknown keys are skipped, and a
 * null or missing field throws. Writing emits messageId and then createdAt.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LiveChatHighMessageBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<LiveChatHighMessageBody>() {
  /**
   * Index 0 must be messageId and index 1 createdAt, because the branches in fromJson switch on
   * these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "messageId", "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "createdAt")

  /**
   * Capacity 45 is 21 prefix characters, 23 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LiveChatHighMessageBody").append(')')
    }

  override fun fromJson(reader: JsonReader): LiveChatHighMessageBody {
    var _reader: JsonReader = reader
    var messageId: String? = null
    var createdAt: Long? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("messageId",
            "messageId", _reader)
        // A JSON null for createdAt throws here, before the object is finished, while a repeated
        // key overwrites the earlier value.
        1 -> createdAt = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Both fields are checked in declaration order, so when both are absent the error names
    // messageId.
    return LiveChatHighMessageBody(
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", _reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LiveChatHighMessageBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("createdAt")
    longAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
