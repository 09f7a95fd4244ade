/*
 * Converts FriendsAndChatRoomsBody to and from a JSON object by delegating each of its six
 * properties to a Moshi adapter obtained once in the constructor. fromJson collects values in
 * nullable locals while keys arrive in any order, skips unknown keys, and builds the body only
 * after the object closes. The five list properties must be present and non-null or parsing
 * throws, while lastUpdatedAt is passed through as read. toJson writes all six keys in declaration
 * order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class FriendsAndChatRoomsBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FriendsAndChatRoomsBody>() {
  /**
   * Positions in this list are the selectName results matched by cases 0 to 5 in fromJson, so
   * adding or reordering names means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("normalFriends", "bestFriends",
      "reservedBestFriends", "favoriteStars", "chatRooms", "lastUpdatedAt")

  /**
   * List adapters are built from parameterized types so Moshi resolves the element model adapter
   * for each list.
   */
  private val listOfNormalFriendDataModelAdapter: JsonAdapter<List<NormalFriendDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NormalFriendDataModel::class.java),
      emptySet(), "normalFriends")

  private val listOfBestFriendDataModelAdapter: JsonAdapter<List<BestFriendDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BestFriendDataModel::class.java),
      emptySet(), "bestFriends")

  private val listOfReservedBestFriendDataModelAdapter:
      JsonAdapter<List<ReservedBestFriendDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReservedBestFriendDataModel::class.java), emptySet(), "reservedBestFriends")

  private val listOfFavoriteStarDataModelAdapter: JsonAdapter<List<FavoriteStarDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteStarDataModel::class.java),
      emptySet(), "favoriteStars")

  private val listOfChatRoomDataModelAdapter: JsonAdapter<List<ChatRoomDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatRoomDataModel::class.java),
      emptySet(), "chatRooms")

  /**
   * Lookup happens here, so constructing this adapter fails if the Moshi instance cannot supply an
   * adapter for Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastUpdatedAt")

  public override fun toString(): String =
      buildString(45) { append("GeneratedJsonAdapter(").append("FriendsAndChatRoomsBody").append(')') }

  public override fun fromJson(reader: JsonReader): FriendsAndChatRoomsBody {
    var normalFriends: List<NormalFriendDataModel>? = null
    var bestFriends: List<BestFriendDataModel>? = null
    var reservedBestFriends: List<ReservedBestFriendDataModel>? = null
    var favoriteStars: List<FavoriteStarDataModel>? = null
    var chatRooms: List<ChatRoomDataModel>? = null
    var lastUpdatedAt: Date? = null
    reader.beginObject()
    // Example: {"chatRooms":[],"extra":1} sets chatRooms via case 4, skips extra via -1, and then
    // fails when the body is built because normalFriends was never seen.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> normalFriends = listOfNormalFriendDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("normalFriends", "normalFriends", reader)
        1 -> bestFriends = listOfBestFriendDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bestFriends", "bestFriends", reader)
        2 -> reservedBestFriends = listOfReservedBestFriendDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reservedBestFriends", "reservedBestFriends", reader)
        3 -> favoriteStars = listOfFavoriteStarDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favoriteStars", "favoriteStars", reader)
        4 -> chatRooms = listOfChatRoomDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("chatRooms", "chatRooms", reader)
        // Unlike the list cases there is no null check, so whatever the Date adapter returns, null
        // included, is kept; a later duplicate key overwrites an earlier one.
        5 -> lastUpdatedAt = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property errors are raised in declaration order, so the first absent list is the one
    // reported; an absent lastUpdatedAt stays null.
    return FriendsAndChatRoomsBody(
        normalFriends = normalFriends ?: throw Util.missingProperty("normalFriends", "normalFriends",
            reader),
        bestFriends = bestFriends ?: throw Util.missingProperty("bestFriends", "bestFriends", reader),
        reservedBestFriends = reservedBestFriends ?: throw Util.missingProperty("reservedBestFriends",
            "reservedBestFriends", reader),
        favoriteStars = favoriteStars ?: throw Util.missingProperty("favoriteStars", "favoriteStars",
            reader),
        chatRooms = chatRooms ?: throw Util.missingProperty("chatRooms", "chatRooms", reader),
        lastUpdatedAt = lastUpdatedAt
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FriendsAndChatRoomsBody?) {
    if (value_ == null) {
      // Writing a null body is refused rather than emitting JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("normalFriends")
    listOfNormalFriendDataModelAdapter.toJson(writer, value_.normalFriends)
    writer.name("bestFriends")
    listOfBestFriendDataModelAdapter.toJson(writer, value_.bestFriends)
    writer.name("reservedBestFriends")
    listOfReservedBestFriendDataModelAdapter.toJson(writer, value_.reservedBestFriends)
    writer.name("favoriteStars")
    listOfFavoriteStarDataModelAdapter.toJson(writer, value_.favoriteStars)
    writer.name("chatRooms")
    listOfChatRoomDataModelAdapter.toJson(writer, value_.chatRooms)
    // lastUpdatedAt is always written, so a null value goes to the Date adapter instead of the key
    // being omitted.
    writer.name("lastUpdatedAt")
    nullableDateAdapter.toJson(writer, value_.lastUpdatedAt)
    writer.endObject()
  }
}
