/*
 * Converts StarChatRoomDetailDataModel to and from a JSON object through Moshi, handing each field
 * to an adapter taken from the Moshi instance at construction. fromJson matches keys against a
 * fixed option list and collects values into local nullable variables. It skips unknown keys and
 * builds the model only after the object closes. toJson writes all four keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class StarChatRoomDetailDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StarChatRoomDetailDataModel>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering
   * these names means renumbering the when branches; for example, "host" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chatRoomTitle",
      "lastJoinedAt", "host")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A separate adapter that accepts a JSON null, so chatRoomTitle may be absent or null without
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chatRoomTitle")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "lastJoinedAt")

  private val hostDataModelAdapter: JsonAdapter<HostDataModel> =
      moshi.adapter(HostDataModel::class.java, emptySet(), "host")

  override fun fromJson(reader: JsonReader): StarChatRoomDetailDataModel {
    var id: String? = null
    var chatRoomTitle: String? = null
    var lastJoinedAt: Date? = null
    var host: HostDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id fails at once, unlike a missing key, which fails only
          // after endObject.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> chatRoomTitle = nullableStringAdapter.fromJson(reader)
        2 -> {
          lastJoinedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastJoinedAt",
              "lastJoinedAt", reader)
        }
        3 -> {
          host = hostDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
              reader)
        }
        -1 -> {
          // Keys not in options come back as -1; both name and value are skipped so parsing
          // continues past extra fields.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field left null because its key never appeared raises a missing-property error,
    // while chatRoomTitle simply stays null; a duplicate key overwrites the earlier value.
    return StarChatRoomDetailDataModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        chatRoomTitle = chatRoomTitle,
        lastJoinedAt = lastJoinedAt ?: throw Util.missingProperty("lastJoinedAt", "lastJoinedAt",
            reader),
        host = host ?: throw Util.missingProperty("host", "host", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StarChatRoomDetailDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("chatRoomTitle")
    nullableStringAdapter.toJson(writer, value_.chatRoomTitle)
    writer.name("lastJoinedAt")
    dateAdapter.toJson(writer, value_.lastJoinedAt)
    writer.name("host")
    hostDataModelAdapter.toJson(writer, value_.host)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StarChatRoomDetailDataModel)"
}
