/*
 * Converts RemoveFriendModel to and from a JSON object with the keys "friends" and "chatRoom".
 * fromJson reads both into locals and skips unknown keys. Only after the object closes does it
 * require friends, while chatRoom may be absent or null. toJson always writes both keys, friends
 * first.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoveFriendModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoveFriendModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("friends", "chatRoom")

  private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FriendModel::class.java),
      emptySet(), "friends")

  private val nullableChatRoomModelAdapter: JsonAdapter<ChatRoomModel?> =
      moshi.adapter(ChatRoomModel::class.java, emptySet(), "chatRoom")

  /**
   * 39 is 21 prefix characters, plus 17 for the type name, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RemoveFriendModel").append(')') }

  public override fun fromJson(reader: JsonReader): RemoveFriendModel {
    var friends: List<FriendModel>? = null
    var chatRoom: ChatRoomModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null list fails here with unexpectedNull. An empty array is accepted and
        // becomes an empty list.
        0 -> friends = listOfFriendModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("friends", "friends", reader)
        1 -> chatRoom = nullableChatRoomModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoveFriendModel(
        friends = friends ?: throw Util.missingProperty("friends", "friends", reader),
        chatRoom = chatRoom
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoveFriendModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    listOfFriendModelAdapter.toJson(writer, value_.friends)
    writer.name("chatRoom")
    // A null chatRoom is passed to the writer as null, and whether the key is emitted depends on
    // serializeNulls.
    nullableChatRoomModelAdapter.toJson(writer, value_.chatRoom)
    writer.endObject()
  }
}
