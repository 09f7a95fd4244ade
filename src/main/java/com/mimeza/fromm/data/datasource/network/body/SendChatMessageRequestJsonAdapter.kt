/*
 * Converts SendChatMessageRequest to and from a JSON object with nine named fields. Four shared
 * adapters cover these fields by type. One non-null string adapter handles type, code and
 * chatRoomId, and one nullable string adapter handles the four optional text fields. Nullable
 * Boolean and Long adapters handle hasNick and runningTime. fromJson fills local variables as
 * names arrive in any order, then checks the three required ones before constructing the request;
 * toJson writes all nine names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendChatMessageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendChatMessageRequest>() {
  /**
   * These positions are the indices fromJson switches on, so reordering the names requires
   * matching changes to the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "code",
      "chatRoomId",
      "content",
      "hasNick",
      "runningTime",
      "thumbnail",
      "mentionedMessageId",
      "emoticonItemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * javaObjectType requests the boxed Boolean type, and likewise Long below, whose adapters can
   * carry a JSON null, unlike the primitive ones.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasNick")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "runningTime")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SendChatMessageRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SendChatMessageRequest {
    var type: String? = null
    var code: String? = null
    var chatRoomId: String? = null
    var content: String? = null
    var hasNick: Boolean? = null
    var runningTime: Long? = null
    var thumbnail: String? = null
    var mentionedMessageId: String? = null
    var emoticonItemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // type was already defined, still we override the value.
          type = stringAdapter.fromJson(reader)
          // A required field rejects an explicit null immediately, while a key that never appears
          // is caught only after endObject.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          // code was already defined, still we override the value.
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        2 -> {
          // chatRoomId was already defined, still we override the value.
          chatRoomId = stringAdapter.fromJson(reader)
          if (chatRoomId == null) {
            throw Util.unexpectedNull("chatRoomId", "chatRoomId", reader)
          }
        }
        // Optional fields accept a JSON null and stay null when their key is absent; for example,
        // {"type":"t","code":"c","chatRoomId":"r"} yields a request with six null fields.
        3 -> content = nullableStringAdapter.fromJson(reader)
        4 -> hasNick = nullableBooleanAdapter.fromJson(reader)
        5 -> runningTime = nullableLongAdapter.fromJson(reader)
        6 -> thumbnail = nullableStringAdapter.fromJson(reader)
        7 -> mentionedMessageId = nullableStringAdapter.fromJson(reader)
        8 -> emoticonItemId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so when both type and code are missing, the error names
    // type.
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (code == null) {
      throw Util.missingProperty("code", "code", reader)
    }
    if (chatRoomId == null) {
      throw Util.missingProperty("chatRoomId", "chatRoomId", reader)
    }
    return SendChatMessageRequest(
        type = type,
        code = code,
        chatRoomId = chatRoomId,
        content = content,
        hasNick = hasNick,
        runningTime = runningTime,
        thumbnail = thumbnail,
        mentionedMessageId = mentionedMessageId,
        emoticonItemId = emoticonItemId
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: SendChatMessageRequest?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, `value_`.type)
    writer.name("code")
    stringAdapter.toJson(writer, `value_`.code)
    writer.name("chatRoomId")
    stringAdapter.toJson(writer, `value_`.chatRoomId)
    // Null optional values are handed to the nullable adapters rather than skipped, so whether the
    // key is written as null or omitted depends on the writer's serializeNulls setting.
    writer.name("content")
    nullableStringAdapter.toJson(writer, `value_`.content)
    writer.name("hasNick")
    nullableBooleanAdapter.toJson(writer, `value_`.hasNick)
    writer.name("runningTime")
    nullableLongAdapter.toJson(writer, `value_`.runningTime)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, `value_`.thumbnail)
    writer.name("mentionedMessageId")
    nullableStringAdapter.toJson(writer, `value_`.mentionedMessageId)
    writer.name("emoticonItemId")
    nullableStringAdapter.toJson(writer, `value_`.emoticonItemId)
    writer.endObject()
  }
}
