/*
 * Converts MyInfoBody to and from JSON with Moshi, passing all five string fields through one
 * shared nullable string adapter. fromJson walks the object once and matches keys against a fixed
 * name table, so input order does not matter and absent keys leave their field null. toJson writes
 * the five fields in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyInfoBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyInfoBody>() {
  /**
   * Index order here must match the when branches in fromJson, so statusMessage is 0 and
   * profileUrlThumbnail is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusMessage", "nick",
      "profileUrl", "backgroundUrl", "profileUrlThumbnail")

  /**
   * Built once and reused for all five fields, since every field is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "statusMessage")

  override fun fromJson(reader: JsonReader): MyInfoBody {
    var statusMessage: String? = null
    var nick: String? = null
    var profileUrl: String? = null
    var backgroundUrl: String? = null
    var profileUrlThumbnail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusMessage = nullableStringAdapter.fromJson(reader)
        1 -> nick = nullableStringAdapter.fromJson(reader)
        2 -> profileUrl = nullableStringAdapter.fromJson(reader)
        3 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
        4 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyInfoBody(
        statusMessage = statusMessage,
        nick = nick,
        profileUrl = profileUrl,
        backgroundUrl = backgroundUrl,
        profileUrlThumbnail = profileUrlThumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyInfoBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value_.statusMessage)
    writer.name("nick")
    nullableStringAdapter.toJson(writer, value_.nick)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("backgroundUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("profileUrlThumbnail")
    nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MyInfoBody").append(')') }
}
