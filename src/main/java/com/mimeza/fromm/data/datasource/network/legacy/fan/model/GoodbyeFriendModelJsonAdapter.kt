package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.microsoft.clarity.al.StringFormatter
import com.microsoft.clarity.do_.JsonAdapter
import com.microsoft.clarity.do_.JsonReader
import com.microsoft.clarity.do_.JsonWriter
import com.microsoft.clarity.do_.Moshi
import com.microsoft.clarity.do_.q
import com.microsoft.clarity.fo.f

class GoodbyeFriendModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoodbyeFriendModel>() {
  private val options = q.a("friends")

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
    writer.b()
    writer.w("friends")
    listOfFriendModelAdapter.toJson(writer, value_.friends)
    writer.n()
  }

  override fun fromJson(reader: JsonReader): GoodbyeFriendModel {
    var friends: List<FriendModel>? = null
    reader.b()
    while (reader.n()) {
      // Branch 0 pairs with "friends", the only name in options, so any other key takes the -1
      // path.
      when (reader.m0(options)) {
        // Unknown name: skip it together with its value.
        -1 -> {
          reader.o0()
          reader.p0()
        }
        // A present but null "friends" throws here, and a missing one throws after the loop, so no
        // model is ever built without a list.
        0 ->
            friends =
                listOfFriendModelAdapter.fromJson(reader)
                    ?: throw f.l("friends", "friends", reader)
      }
    }
    reader.m()
    return GoodbyeFriendModel(
        friends ?: throw f.g("friends", "friends", reader))
  }

  override fun toString(): String =
      StringFormatter.buildString(40, "GeneratedJsonAdapter(GoodbyeFriendModel)", "toString(...)")
}
