/*
 * Converts SignUpBody to and from a JSON object with seven keys, all required and non-null.
 * fromJson reads keys in any order into nullable locals and skips unknown ones. It builds the body
 * only after the object closes, throwing missingProperty for the first absent field in constructor
 * order. toJson writes the seven keys in the order of options. Three adapters, fetched from Moshi
 * once at construction, cover the five strings, the marketing flag and the version number.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpBody>() {
  /**
   * A name's index in this list is what selectName returns: "marketing" is 3 and "userInfoVersion"
   * is 6, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "codeId",
      "marketing", "languageCode", "deviceId", "userInfoVersion")

  /**
   * The name argument only labels lookup errors. The adapter is shared by email, password, codeId,
   * languageCode and deviceId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "marketing")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userInfoVersion")

  /**
   * 32 is 21 prefix characters, plus 10 for the type name, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SignUpBody").append(')') }

  /**
   * Example: {"email":"a","marketing":null} fails on marketing with unexpectedNull while reading.
   * {"email":"a"} reads through and then fails on password with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): SignUpBody {
    var email: String? = null
    var password: String? = null
    var codeId: String? = null
    var marketing: Boolean? = null
    var languageCode: String? = null
    var deviceId: String? = null
    var userInfoVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> codeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeId", "codeId",
            reader)
        3 -> marketing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketing",
            "marketing", reader)
        4 -> languageCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("languageCode", "languageCode", reader)
        5 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        6 -> userInfoVersion = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userInfoVersion", "userInfoVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, however deeply nested, are discarded without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor order, so when several keys are absent the error names the
    // first of them.
    return SignUpBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        codeId = codeId ?: throw Util.missingProperty("codeId", "codeId", reader),
        marketing = marketing ?: throw Util.missingProperty("marketing", "marketing", reader),
        languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode",
            reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        userInfoVersion = userInfoVersion ?: throw Util.missingProperty("userInfoVersion",
            "userInfoVersion", reader)
    )
  }

  /**
   * Every value is non-null, so each of the seven keys is always emitted, in a fixed order
   * regardless of the order they arrived in.
   */
  public override fun toJson(writer: JsonWriter, value_: SignUpBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("codeId")
    stringAdapter.toJson(writer, value_.codeId)
    writer.name("marketing")
    booleanAdapter.toJson(writer, value_.marketing)
    writer.name("languageCode")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("userInfoVersion")
    intAdapter.toJson(writer, value_.userInfoVersion)
    writer.endObject()
  }
}
