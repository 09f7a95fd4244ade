/*
 * Reads and writes LocalAuthDataModel.Resource as a flat JSON object of four string fields, using
 * one Moshi String adapter for all of them. fromJson collects each field into a nullable local as
 * its key appears, in any order. It builds the Resource only after the object closes, so a missing
 * key is detected separately for each field. toJson writes the four keys in declaration order.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalAuthDataModel_ResourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalAuthDataModel.Resource>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("signature", "policy", "publicKey", "domain")

  /**
   * One String adapter serves all four fields; "signature" is only the field name passed to Moshi
   * for this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "signature")

  override fun toString(): String = "GeneratedJsonAdapter(LocalAuthDataModel.Resource)"

  override fun fromJson(reader: JsonReader): LocalAuthDataModel.Resource {
    var signature: String? = null
    var policy: String? = null
    var publicKey: String? = null
    var domain: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key. For example,
      // {"policy":"p","extra":1} sets policy through branch 1 and skips extra.
      when (reader.selectName(options)) {
        // A JSON null value throws immediately instead of leaving the field unset.
        0 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
            "signature", reader)
        1 -> policy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy", "policy",
            reader)
        2 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "publicKey", reader)
        3 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared; for example, an object without
    // "domain" throws missingProperty for domain. A repeated key is read again and overwrites the
    // earlier value.
    return LocalAuthDataModel.Resource(
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocalAuthDataModel.Resource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("policy")
    stringAdapter.toJson(writer, value_.policy)
    writer.name("publicKey")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.endObject()
  }
}
