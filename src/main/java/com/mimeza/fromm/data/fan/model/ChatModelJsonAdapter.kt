/*
 * Converts ChatModel to and from JSON objects with Moshi's streaming reader and writer. Four
 * delegate adapters handle strings, dates, booleans and longs, and both directions share them.
 * They are built once from the Moshi instance when the adapter is constructed. fromJson matches
 * each key against a fixed name table by position and keeps the last value seen for a key, leaving
 * absent keys null. toJson writes every property in the same order as that table.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatModel>() {
  /**
   * The position of a name in this table is the index selectName returns, so the when branches in
   * fromJson must follow the same order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "starId", "userId",
      "userType", "createdAt", "type", "content", "thumbnail", "deleted", "deletedAt", "starChatId",
      "code", "runningTime", "hasNick")

  /**
   * The name argument only labels errors if the lookup fails; this single adapter serves all nine
   * string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered or construction fails here; createdAt and deletedAt share it.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "createdAt")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null decodes to null instead of being
   * refused as it would be for a primitive; deleted and hasNick share it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "deleted")

  /**
   * Boxed Long for the same reason, so a null runningTime is kept as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "runningTime")

  override fun fromJson(reader: JsonReader): ChatModel {
    var id: String? = null
    var starId: String? = null
    var userId: String? = null
    var userType: String? = null
    var createdAt: Date? = null
    var type: String? = null
    var content: String? = null
    var thumbnail: String? = null
    var deleted: Boolean? = null
    var deletedAt: Date? = null
    var starChatId: String? = null
    var code: String? = null
    var runningTime: Long? = null
    var hasNick: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so "content" yields 6, and an unknown key
      // yields -1; a repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> starId = nullableStringAdapter.fromJson(reader)
        2 -> userId = nullableStringAdapter.fromJson(reader)
        3 -> userType = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = nullableDateAdapter.fromJson(reader)
        5 -> type = nullableStringAdapter.fromJson(reader)
        6 -> content = nullableStringAdapter.fromJson(reader)
        7 -> thumbnail = nullableStringAdapter.fromJson(reader)
        8 -> deleted = nullableBooleanAdapter.fromJson(reader)
        9 -> deletedAt = nullableDateAdapter.fromJson(reader)
        10 -> starChatId = nullableStringAdapter.fromJson(reader)
        11 -> code = nullableStringAdapter.fromJson(reader)
        12 -> runningTime = nullableLongAdapter.fromJson(reader)
        13 -> hasNick = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the key and skipValue the whole value, nested
          // objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared stay null, so an empty object {} yields a ChatModel with all
    // fourteen fields null.
    return ChatModel(
        id = id,
        starId = starId,
        userId = userId,
        userType = userType,
        createdAt = createdAt,
        type = type,
        content = content,
        thumbnail = thumbnail,
        deleted = deleted,
        deletedAt = deletedAt,
        starChatId = starChatId,
        code = code,
        runningTime = runningTime,
        hasNick = hasNick
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is emitted even when its value is null; with the writer's serializeNulls off, a
    // name followed by a null value is dropped from the output.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("starId")
    nullableStringAdapter.toJson(writer, value_.starId)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("userType")
    nullableStringAdapter.toJson(writer, value_.userType)
    writer.name("createdAt")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value_.deleted)
    writer.name("deletedAt")
    nullableDateAdapter.toJson(writer, value_.deletedAt)
    writer.name("starChatId")
    nullableStringAdapter.toJson(writer, value_.starChatId)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("runningTime")
    nullableLongAdapter.toJson(writer, value_.runningTime)
    writer.name("hasNick")
    nullableBooleanAdapter.toJson(writer, value_.hasNick)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact output length: 21 characters of prefix, 9 for ChatModel, 1 for the
   * closing bracket.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ChatModel").append(')')
    }
}
