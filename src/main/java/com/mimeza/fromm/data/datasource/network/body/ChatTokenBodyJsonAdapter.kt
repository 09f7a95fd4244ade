/*
 * Converts ChatTokenBody to and from a JSON object with one required token string, skipping any
 * other keys on read.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTokenBody>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChatTokenBody").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): ChatTokenBody {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null token value fails immediately, and a repeated token key overwrites the earlier
        // value.
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("token", "token", reader)
      }
    }
    reader.endObject()
    // Throws a missing-property error when no token key was read, so an empty object {} fails.
    return ChatTokenBody(
      token = token ?: throw JsonFieldErrors.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatTokenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
