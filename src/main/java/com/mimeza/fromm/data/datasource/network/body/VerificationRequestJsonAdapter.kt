/*
 * Reads and writes VerificationRequest as a JSON object with three required strings and one
 * required boolean. fromJson accepts the keys in any order and routes each one by its index in
 * options to the shared string adapter or to the boolean adapter. After endObject it checks that
 * every field was seen. toJson writes the fields in a fixed order: productId, purchaseToken, to,
 * force.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.parcelhelpers.HashCombiner
import com.squareup.moshi.internal.Util

public class VerificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerificationRequest>() {
  /**
   * selectName returns 0 to 3 in this order, and the when branches below depend on it; reordering
   * the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "purchaseToken", "to", "force")

  /**
   * One adapter serves all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * Built for the primitive boolean type, since force is non-nullable.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "force")

  override fun toString(): String = HashCombiner.sizedString(41, "GeneratedJsonAdapter(VerificationRequest)")

  override fun fromJson(reader: JsonReader): VerificationRequest {
    reader.beginObject()

    var productId: String? = null
    var purchaseToken: String? = null
    var to: String? = null
    var `force`: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
              reader)
        }
        1 -> {
          purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
              "purchaseToken", reader)
        }
        2 -> {
          to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        }
        3 -> {
          // A JSON null for any field, for example "force": null, throws unexpectedNull naming
          // that field.
          `force` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("force", "force", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Missing keys are checked in declaration order, so {"to":"x","force":true} reports productId
    // first.
    return VerificationRequest(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        `force` = `force` ?: throw Util.missingProperty("force", "force", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("force")
    booleanAdapter.toJson(writer, value_.`force`)
    writer.endObject()
  }
}
