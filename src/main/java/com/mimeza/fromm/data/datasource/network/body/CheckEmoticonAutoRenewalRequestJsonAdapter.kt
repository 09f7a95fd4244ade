/*
 * Converts CheckEmoticonAutoRenewalRequest to and from a JSON object with one emoticonPackId
 * string field. The constructor asks Moshi for the String adapter once. fromJson matches each name
 * in the object against a prebuilt options table, keeps the last emoticonPackId it sees and skips
 * everything else. It builds the request only if that field appeared. toJson writes the same
 * one-field object and refuses a null value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION",
    "DuplicateClassName",
    "KDocUnresolvedReference",
    "RedundantExplicitType",
    "LocalVariableName",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks",
)
public class CheckEmoticonAutoRenewalRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckEmoticonAutoRenewalRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emoticonPackId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "emoticonPackId")

  public override fun toString(): String = "GeneratedJsonAdapter(CheckEmoticonAutoRenewalRequest)"

  public override fun fromJson(reader: JsonReader): CheckEmoticonAutoRenewalRequest {
    var emoticonPackId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options, 0 for emoticonPackId, or -1 for any other
      // name, so extra fields are dropped instead of failing the parse.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails only at construction below.
        0 -> emoticonPackId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoticonPackId",
            "emoticonPackId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckEmoticonAutoRenewalRequest(
        emoticonPackId = emoticonPackId ?: throw Util.missingProperty("emoticonPackId", "emoticonPackId",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckEmoticonAutoRenewalRequest?): Unit {
    if (value_ == null) {
      // A null value is rejected here, so a nullable field of this type needs the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emoticonPackId")
    stringAdapter.toJson(writer, value_.emoticonPackId)
    writer.endObject()
  }
}
