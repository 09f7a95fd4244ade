/*
 * Converts StarRequest to and from a one-key JSON object holding "starId". fromJson skips unknown
 * keys and throws if starId is null or never seen, so {"starId":"x","extra":1} reads as
 * StarRequest("x"). toJson writes just that key and rejects a null value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StarRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StarRequest>() {
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("StarRequest").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("starId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "starId")

  public override fun fromJson(reader: JsonReader): StarRequest {
    var starId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If starId appears twice, the later value wins.
        0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId",
            "starId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StarRequest(
        starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StarRequest?) {
    // Callers that need to write null must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starId")
    stringAdapter.toJson(writer, value_.starId)
    writer.endObject()
  }
}
