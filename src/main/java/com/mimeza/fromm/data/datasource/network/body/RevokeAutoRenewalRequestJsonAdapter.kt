/*
 * Converts RevokeAutoRenewalRequest to and from a JSON object whose only field is a required
 * string, starId. fromJson walks the object's names, stores starId through the shared string
 * adapter and skips any other name with its value. It fails if starId ends up absent or null;
 * toJson writes the same single field.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RevokeAutoRenewalRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RevokeAutoRenewalRequest>() {
  /**
   * Index 0 from selectName maps to starId, and -1 means the name is not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("starId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "starId")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RevokeAutoRenewalRequest").append(')') }

  public override fun fromJson(reader: JsonReader): RevokeAutoRenewalRequest {
    var starId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // starId was already defined, still we override the value.
          starId = stringAdapter.fromJson(reader)
          if (starId == null) {
            throw Util.unexpectedNull("starId", "starId", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} or {"other":1} reaches here with starId still null, so reading fails
    // rather than building an incomplete request.
    if (starId == null) {
      throw Util.missingProperty("starId", "starId", reader)
    }
    return RevokeAutoRenewalRequest(
        starId = starId
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: RevokeAutoRenewalRequest?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starId")
    stringAdapter.toJson(writer, `value_`.starId)
    writer.endObject()
  }
}
