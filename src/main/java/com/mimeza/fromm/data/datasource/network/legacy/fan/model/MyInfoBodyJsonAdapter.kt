package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.microsoft.clarity.al.StringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyInfoBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MyInfoBody>() {
  /**
   * The branch numbers in fromJson follow this order: 0 is statusMessage, 8 is userInfoVersion and
   * 11 is phoneNumber. Reordering names here without renumbering would put values into the wrong
   * fields.
   */
  private val options =
      JsonReader.Options.of(
          "statusMessage",
          "nick",
          "profileUrl",
          "profileUrlThumbnail",
          "backgroundUrl",
          "birthday",
          "gender",
          "countryCode",
          "userInfoVersion",
          "code",
          "phoneCountryCode",
          "phoneNumber")

  private val stringAdapter: JsonAdapter<String> =
      moshi.b(String::class.java, emptySet(), "statusMessage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.b(String::class.java, emptySet(), "profileUrl")

  /**
   * Boxed Int, so a JSON null for gender reads as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.b(Int::class.javaObjectType, emptySet(), "gender")

  /**
   * Primitive Int, because userInfoVersion has no null form. A null value throws in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.b(Int::class.javaPrimitiveType!!, emptySet(), "userInfoVersion")

  /**
   * Keys are written in the same order as options, and every field is written, nullable ones
   * included.
   */
  override fun toJson(writer: JsonWriter, value_: MyInfoBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusMessage")
    stringAdapter.toJson(writer, value_.statusMessage)
    writer.name("nick")
    stringAdapter.toJson(writer, value_.nick)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("profileUrlThumbnail")
    nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
    writer.name("backgroundUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("gender")
    nullableIntAdapter.toJson(writer, value_.gender)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("userInfoVersion")
    intAdapter.toJson(writer, value_.userInfoVersion)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("phoneCountryCode")
    nullableStringAdapter.toJson(writer, value_.phoneCountryCode)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }

  /**
   * Each local starts as null to mean "not seen". Nullable fields stay null when their key is
   * absent. Required ones throw after the loop.
   */
  override fun fromJson(reader: JsonReader): MyInfoBody {
    var statusMessage: String? = null
    var nick: String? = null
    var profileUrl: String? = null
    var profileUrlThumbnail: String? = null
    var backgroundUrl: String? = null
    var birthday: String? = null
    var gender: Int? = null
    var countryCode: String? = null
    // Boxed although the field is a plain Int, so a missing key can be told apart from a value of
    // 0.
    var userInfoVersion: Int? = null
    var code: String? = null
    var phoneCountryCode: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 ->
            statusMessage =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusMessage", "statusMessage", reader)
        1 -> nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nick", "nick", reader)
        2 -> profileUrl = nullableStringAdapter.fromJson(reader)
        3 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
        4 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
        5 -> birthday = nullableStringAdapter.fromJson(reader)
        6 -> gender = nullableIntAdapter.fromJson(reader)
        7 -> countryCode = nullableStringAdapter.fromJson(reader)
        8 ->
            userInfoVersion =
                intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfoVersion", "userInfoVersion", reader)
        9 -> code = nullableStringAdapter.fromJson(reader)
        10 -> phoneCountryCode = nullableStringAdapter.fromJson(reader)
        11 -> phoneNumber = nullableStringAdapter.fromJson(reader)
      }
    }
    // Required fields are checked only after the object closes, so keys may come in any order. If
    // a key repeats, the last value wins.
    reader.endObject()
    return MyInfoBody(
        statusMessage = statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage", reader),
        nick = nick ?: throw Util.missingProperty("nick", "nick", reader),
        profileUrl = profileUrl,
        profileUrlThumbnail = profileUrlThumbnail,
        backgroundUrl = backgroundUrl,
        birthday = birthday,
        gender = gender,
        countryCode = countryCode,
        userInfoVersion =
            userInfoVersion ?: throw Util.missingProperty("userInfoVersion", "userInfoVersion", reader),
        code = code,
        phoneCountryCode = phoneCountryCode,
        phoneNumber = phoneNumber,
    )
  }

  override fun toString(): String =
      StringFormatter.buildString(32, "GeneratedJsonAdapter(MyInfoBody)", "toString(...)")
}
