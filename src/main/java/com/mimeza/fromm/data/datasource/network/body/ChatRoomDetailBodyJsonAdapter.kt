/*
 * Reads and writes ChatRoomDetailBody as a JSON object with an optional "chatRoom" entry handled
 * by a ChatRoomDetailDataModel adapter from Moshi. Unlike the other body adapters here, a null or
 * missing value is accepted and the body is built with chatRoom set to null; unknown keys are
 * skipped.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChatRoomDetailDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatRoomDetailBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ChatRoomDetailBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatRoom")

  private val nullableChatRoomDetailDataModelAdapter:
      JsonAdapter<ChatRoomDetailDataModel?> =
      moshi.adapter(ChatRoomDetailDataModel::class.java, emptySet(), "chatRoom")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ChatRoomDetailBody").append(')') }

  public override fun fromJson(reader: JsonReader): ChatRoomDetailBody {
    var chatRoom: ChatRoomDetailDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check: a JSON null leaves chatRoom null instead of throwing.
          chatRoom = nullableChatRoomDetailDataModelAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {} the loop never assigns, so the body is built with chatRoom = null.
    return ChatRoomDetailBody(
      chatRoom = chatRoom
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatRoomDetailBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written even when chatRoom is null, so the output always has a "chatRoom" entry.
    writer.name("chatRoom")
    nullableChatRoomDetailDataModelAdapter.toJson(writer, value_.chatRoom)
    writer.endObject()
  }
}
