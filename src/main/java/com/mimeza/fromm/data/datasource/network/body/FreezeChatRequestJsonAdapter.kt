/*
 * Converts FreezeChatRequest to and from a JSON object with the keys channelId and freeze, handing
 * each value to a Moshi adapter obtained once at construction. Reading accepts keys in any order
 * and skips unknown ones, then throws if either key was absent or null. Writing always emits both
 * keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreezeChatRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FreezeChatRequest>() {
  /**
   * selectName in fromJson returns positions in this list, so cases 0 and 1 depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "freeze")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "freeze")

  public override fun toString(): String =
      buildString(39) { append("GeneratedJsonAdapter(").append("FreezeChatRequest").append(')') }

  public override fun fromJson(reader: JsonReader): FreezeChatRequest {
    var channelId: String? = null
    var freeze: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        // Unmatched names give -1 and are handled below; a repeated key simply overwrites the
        // earlier value.
        1 -> freeze = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeze", "freeze",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be known after the whole object is read, so missing keys are reported here.
    return FreezeChatRequest(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        freeze = freeze ?: throw Util.missingProperty("freeze", "freeze", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FreezeChatRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("freeze")
    booleanAdapter.toJson(writer, value_.freeze)
    writer.endObject()
  }
}
