package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.fan.model.FriendModel
import com.microsoft.clarity.al.StringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodbyeFriendModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoodbyeFriendModel>() {
  private val options = JsonReader.Options.of("friends")

  private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
      moshi.b(
          com.microsoft.clarity.if_.w.R0(List::class.java, FriendModel::class.java),
          emptySet(),
          "friends")

  /**
   * Null is rejected outright instead of being written as JSON null; wrap the adapter with
   * nullSafe() if null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: GoodbyeFriendModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    listOfFriendModelAdapter.toJson(writer, value_.friends)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GoodbyeFriendModel {
    var friends: List<FriendModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch 0 pairs with "friends", the only name in options, so any other key takes the -1
      // path.
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present but null "friends" throws here, and a missing one throws after the loop, so no
        // model is ever built without a list.
        0 ->
            friends =
                listOfFriendModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friends", "friends", reader)
      }
    }
    reader.endObject()
    return GoodbyeFriendModel(
        friends ?: throw Util.missingProperty("friends", "friends", reader))
  }

  override fun toString(): String =
      StringFormatter.buildString(40, "GeneratedJsonAdapter(GoodbyeFriendModel)", "toString(...)")
}
