/*
 * Maps ChinaPromotionTargetBody to and from a JSON object holding one required boolean,
 * isPromotionUser. A Boolean adapter from Moshi is fetched once in the constructor and used in
 * both directions. fromJson loops over the object's names, accepts isPromotionUser, and skips any
 * other name together with its value. It fails when the flag is null or absent, so there is no
 * default value. toJson writes the single flag and throws on a null body.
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
public class ChinaPromotionTargetBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChinaPromotionTargetBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isPromotionUser")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPromotionUser")

  public override fun toString(): String = "GeneratedJsonAdapter(ChinaPromotionTargetBody)"

  public override fun fromJson(reader: JsonReader): ChinaPromotionTargetBody {
    // This is nullable so the code can tell a missing key apart from an explicit false.
    var isPromotionUser: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the flag throws here instead of being read as false.
        0 ->isPromotionUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPromotionUser", "isPromotionUser",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChinaPromotionTargetBody(
        isPromotionUser = isPromotionUser ?: throw Util.missingProperty("isPromotionUser",
            "isPromotionUser", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChinaPromotionTargetBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPromotionUser")
    booleanAdapter.toJson(writer, value_.isPromotionUser)
    writer.endObject()
  }
}
