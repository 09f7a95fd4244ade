/*
 * Reads and writes ReplyChatMessageRequest as a flat JSON object with Moshi. Keys are matched by
 * their index in a fixed options list, and each value is passed to a String adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyChatMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReplyChatMessageRequest>() {
  /**
   * This index order (0 code, 1 chatRoomId, 2 content, 3 emoticonItemId) must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "chatRoomId",
      "content", "emoticonItemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * A separate nullable adapter lets emoticonItemId accept an explicit JSON null, unlike the other
   * three fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "emoticonItemId")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ReplyChatMessageRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ReplyChatMessageRequest {
    var code: String? = null
    var chatRoomId: String? = null
    var content: String? = null
    var emoticonItemId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched option, or -1 for a key that is not in
      // options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a required field fails at once, and the error names the field.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> chatRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatRoomId", "chatRoomId",
            reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
            reader)
        3 -> emoticonItemId = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    // Required fields that are still null here were absent from the object; a missing
    // emoticonItemId simply stays null. If a key repeats, its last value wins.
    return ReplyChatMessageRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        chatRoomId = chatRoomId ?: throw Util.missingProperty("chatRoomId", "chatRoomId", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        emoticonItemId = emoticonItemId,
    )
  }

  /**
   * A null request throws instead of writing JSON null. The emoticonItemId name is always written,
   * with a null value when absent.
   */
  override fun toJson(writer: JsonWriter, value_: ReplyChatMessageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("chatRoomId")
    stringAdapter.toJson(writer, value_.chatRoomId)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("emoticonItemId")
    nullableStringAdapter.toJson(writer, value_.emoticonItemId)
    writer.endObject()
  }
}
