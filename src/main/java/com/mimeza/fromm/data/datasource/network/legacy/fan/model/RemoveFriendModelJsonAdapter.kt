package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.model.FriendModel
import com.microsoft.clarity.al.StringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoveFriendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveFriendModel>() {
  /**
   * Index 0 is "friends" and 1 is "chatRoom" in fromJson's branches; keep this list and those
   * numbers in step.
   */
  private val options = JsonReader.Options.of("friends", "chatRoom")

  private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
      moshi.b(
          com.microsoft.clarity.if_.w.R0(List::class.java, FriendModel::class.java),
          emptySet(),
          "friends")

  /**
   * Nullable adapter, so a JSON null chatRoom becomes null instead of an error.
   */
  private val nullableChatRoomModelAdapter: JsonAdapter<ChatRoomModel?> =
      moshi.b(ChatRoomModel::class.java, emptySet(), "chatRoom")

  override fun toJson(writer: JsonWriter, value_: RemoveFriendModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    listOfFriendModelAdapter.toJson(writer, value_.friends)
    writer.name("chatRoom")
    nullableChatRoomModelAdapter.toJson(writer, value_.chatRoom)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RemoveFriendModel {
    var friends: List<FriendModel>? = null
    var chatRoom: ChatRoomModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 ->
            friends =
                listOfFriendModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friends", "friends", reader)
        // Unlike friends, there is no null check here, because the field is ChatRoomModel? and an
        // absent key also leaves it null.
        1 -> chatRoom = nullableChatRoomModelAdapter.fromJson(reader)
      }
    }
    // friends is checked only after the object ends, so its position among the keys does not
    // matter.
    reader.endObject()
    return RemoveFriendModel(
        friends ?: throw Util.missingProperty("friends", "friends", reader), chatRoom)
  }

  override fun toString(): String =
      StringFormatter.buildString(39, "GeneratedJsonAdapter(RemoveFriendModel)", "toString(...)")
}
