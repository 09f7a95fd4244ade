/*
 * Converts LocalAuthDataModel.User to and from a JSON object with three string fields and two Long
 * fields. The strings go through a Moshi String adapter and the Long fields through a primitive
 * long adapter. fromJson gathers values by key in any order and skips unknown keys. Only after
 * endObject does it check that all five were present. toJson emits the keys in the order the
 * constructor declares them.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalAuthDataModel_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalAuthDataModel.User>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("accessToken", "refreshToken", "expiresIn", "setUpTime", "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * javaPrimitiveType asks Moshi for the adapter of primitive long, which both expiresIn and
   * setUpTime share.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  override fun toString(): String = "GeneratedJsonAdapter(LocalAuthDataModel.User)"

  override fun fromJson(reader: JsonReader): LocalAuthDataModel.User {
    var accessToken: String? = null
    var refreshToken: String? = null
    // Nullable Long locals tell a missing key apart from a value of 0. A JSON 0 sets expiresIn to
    // 0L and passes the final check.
    var expiresIn: Long? = null
    var setUpTime: Long? = null
    var level: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accessToken", "accessToken", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refreshToken", "refreshToken", reader)
        // A JSON null for expiresIn throws unexpectedNull here instead of being stored.
        2 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expiresIn", reader)
        3 -> setUpTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setUpTime",
            "setUpTime", reader)
        4 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every local is checked again here. Arguments are evaluated in the order written, so input
    // holding only accessToken and refreshToken fails at expiresIn, the first missing one.
    return LocalAuthDataModel.User(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken",
            "accessToken", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
            "refreshToken", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn",
            "expiresIn", reader),
        setUpTime = setUpTime ?: throw Util.missingProperty("setUpTime",
            "setUpTime", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader)
    )
  }

  /**
   * Null input throws NullPointerException; the message points to nullSafe for writing nullable
   * values.
   */
  override fun toJson(writer: JsonWriter, value_: LocalAuthDataModel.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("expiresIn")
    longAdapter.toJson(writer, value_.expiresIn)
    writer.name("setUpTime")
    longAdapter.toJson(writer, value_.setUpTime)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.endObject()
  }
}
