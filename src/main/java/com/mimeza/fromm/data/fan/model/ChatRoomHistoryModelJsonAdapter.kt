/*
 * Converts ChatRoomHistoryModel to and from JSON with Moshi's streaming API while enforcing that
 * id and startAt hold values. Separate non-null and nullable date adapters let startAt and
 * deletedAt be treated differently. Reading first collects values into nullable locals. Required
 * keys are checked only after the object closes, so key order in the input does not matter.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ChatRoomHistoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomHistoryModel>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "startAt", "deletedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "startAt")

  /**
   * Same Date type as dateAdapter but typed nullable, so a JSON null for deletedAt is accepted as
   * is.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "deletedAt")

  override fun fromJson(reader: JsonReader): ChatRoomHistoryModel {
    var id: String? = null
    var startAt: Date? = null
    var deletedAt: Date? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails at once: {"id":null} throws via unexpectedNull
        // before any later key is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> startAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startAt",
            "startAt", reader)
        2 -> deletedAt = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails only here: {"id":"a"} passes the loop but throws
    // missingProperty for startAt.
    return ChatRoomHistoryModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        startAt = startAt ?: throw Util.missingProperty("startAt", "startAt", reader),
        deletedAt = deletedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatRoomHistoryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("startAt")
    dateAdapter.toJson(writer, value_.startAt)
    writer.name("deletedAt")
    nullableDateAdapter.toJson(writer, value_.deletedAt)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact output length: 21 prefix characters, 20 for the class name, 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ChatRoomHistoryModel").append(')')
    }
}
