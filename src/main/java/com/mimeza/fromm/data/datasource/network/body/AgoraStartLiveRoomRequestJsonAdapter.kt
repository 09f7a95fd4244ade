/*
 * Reads and writes AgoraStartLiveRoomRequest as a JSON object with channelId as a string and width
 * and height as integers. fromJson scans the keys in any order into nullable locals, skips unknown
 * keys, and checks that all three are present only after the object closes. toJson writes
 * channelId, width and height in that order. Width and height share one int adapter, so both
 * follow the same number rules.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

@Suppress(
  "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION",
      "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SpellCheckingInspection",
      "LocalVariableName", "RemoveExplicitTypeArguments", "PropertyName", "RedundantSemicolon",
      "ObjectPropertyName", "unused"
)
public class AgoraStartLiveRoomRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AgoraStartLiveRoomRequest>() {
  /**
   * Positions 0, 1 and 2 in this list are the values that the when below matches, so reordering
   * the names would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId",
      "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "channelId")

  /**
   * The primitive int type is used; reading through it fails on fractional or out-of-range numbers
   * such as 1.5, instead of rounding them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
      "width")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AgoraStartLiveRoomRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AgoraStartLiveRoomRequest {
    var channelId: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"height":360,"channelId":"c","width":640,"x":true} sets all three fields and
      // skips x.
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("channelId", "channelId", reader)
        1 -> width = intAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("width", "width", reader)
        2 -> height = intAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in declaration order, so an input holding only height is reported as
    // missing channelId.
    return AgoraStartLiveRoomRequest(
      channelId = channelId ?: throw JsonErrors.missingProperty("channelId", "channelId", reader),
      width = width ?: throw JsonErrors.missingProperty("width", "width", reader),
      height = height ?: throw JsonErrors.missingProperty("height", "height", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AgoraStartLiveRoomRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null values are refused above; once past that check, all three fields are always written.
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
