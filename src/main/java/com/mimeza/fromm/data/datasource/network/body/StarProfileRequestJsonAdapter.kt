/*
 * Reads and writes StarProfileRequest as a JSON object. It uses a non-null String adapter for nick
 * and one nullable String adapter shared by the five optional fields. fromJson gathers each field
 * into a local, skipping unknown keys, and builds the request after endObject. toJson always
 * writes all six names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StarProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StarProfileRequest>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StarProfileRequest").append(')')
  }

  /**
   * The index order here must match the when branches in fromJson, where nick is 0 and
   * welcomeMessage is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nick", "backgroundUrl",
      "profileUrl", "profileUrlThumbnail", "statusMessage", "welcomeMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nick")

  /**
   * Shared by all five optional fields, which accept a JSON null without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundUrl")

  public override fun fromJson(reader: JsonReader): StarProfileRequest {
    var nick: String? = null
    var backgroundUrl: String? = null
    var profileUrl: String? = null
    var profileUrlThumbnail: String? = null
    var statusMessage: String? = null
    var welcomeMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for nick throws. If a key repeats, the last value read wins.
        0 -> nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nick", "nick",
            reader)
        1 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
        2 -> profileUrl = nullableStringAdapter.fromJson(reader)
        3 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
        4 -> statusMessage = nullableStringAdapter.fromJson(reader)
        5 -> welcomeMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields that were never seen stay null, so {"nick":"a"} yields a request with only
    // nick set. A missing nick throws here.
    return StarProfileRequest(
        nick = nick ?: throw Util.missingProperty("nick", "nick", reader),
        backgroundUrl = backgroundUrl,
        profileUrl = profileUrl,
        profileUrlThumbnail = profileUrlThumbnail,
        statusMessage = statusMessage,
        welcomeMessage = welcomeMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StarProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nick")
    stringAdapter.toJson(writer, value_.nick)
    writer.name("backgroundUrl")
    // Null optional values go through the nullable adapter, so toJson does not fail on them.
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("profileUrlThumbnail")
    nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value_.statusMessage)
    writer.name("welcomeMessage")
    nullableStringAdapter.toJson(writer, value_.welcomeMessage)
    writer.endObject()
  }
}
