/*
 * Converts ChatRoomsBody to and from a JSON object whose single key, chatRooms, holds a list. Each
 * element is handled by the adapter Moshi supplies for ChatRoomDataModel. Other keys are skipped
 * on read, and the list must be present and non-null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatRoomsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomsBody>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChatRoomsBody").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("chatRooms")

  /**
   * The adapter is built from a parameterized List type so that Moshi can resolve an adapter for
   * the element type.
   */
  private val listOfChatRoomDataModelAdapter: JsonAdapter<List<ChatRoomDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatRoomDataModel::class.java),
      emptySet(), "chatRooms")

  public override fun fromJson(reader: JsonReader): ChatRoomsBody {
    var chatRooms: List<ChatRoomDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, with a different error than an absent key.
        0 -> chatRooms = listOfChatRoomDataModelAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("chatRooms", "chatRooms", reader)
      }
    }
    reader.endObject()
    // This is null only when the key never appeared; an empty array still yields an empty list.
    return ChatRoomsBody(
      chatRooms = chatRooms ?: throw JsonFieldErrors.missingProperty("chatRooms", "chatRooms",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatRoomsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatRooms")
    listOfChatRoomDataModelAdapter.toJson(writer, value_.chatRooms)
    writer.endObject()
  }
}
