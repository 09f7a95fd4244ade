/*
 * Converts ProfileRequest to and from a JSON object with Moshi. toJson writes all twelve keys in a
 * fixed order and hands each value to one of three child adapters that the Moshi instance supplies
 * at construction. fromJson accepts keys in any order, matches them by index against options,
 * skips unknown keys and builds the object after the closing brace. Eleven fields may be absent or
 * null and then stay null. userInfoVersion is the only required field: an explicit null or a
 * missing key throws.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

/**
 * The generated JsonAdapter for [ProfileRequest]
 */
public class ProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileRequest>() {
  /**
   * The position of each name here is the case number used in fromJson, so reordering or inserting
   * a name means renumbering the when branches to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("nick", "gender", "birthday", "countryCode", "backgroundUrl", "profileUrl", "profileUrlThumbnail", "statusMessage", "phoneCountryCode", "phoneCountryCodeNumber", "phoneNumber", "userInfoVersion")

  /**
   * This one adapter serves all ten String? fields, not just nick.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nick")

  /**
   * javaObjectType asks for the boxed Integer type, so gender can be read and written as JSON
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "gender")

  /**
   * This primitive int adapter is used only for userInfoVersion, the field fromJson treats as
   * required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userInfoVersion")

  override fun toJson(writer: JsonWriter, value_: ProfileRequest?) {
    // A generated adapter rejects a null top-level value, so callers that need null must wrap it
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is passed to the writer even when its value is null; Moshi's JsonWriter drops null
    // name/value pairs unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("nick")
    nullableStringAdapter.toJson(writer, value_.nick)
    writer.name("gender")
    nullableIntAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("backgroundUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value_.profileUrl)
    writer.name("profileUrlThumbnail")
    nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value_.statusMessage)
    writer.name("phoneCountryCode")
    nullableStringAdapter.toJson(writer, value_.phoneCountryCode)
    writer.name("phoneCountryCodeNumber")
    nullableStringAdapter.toJson(writer, value_.phoneCountryCodeNumber)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("userInfoVersion")
    intAdapter.toJson(writer, value_.userInfoVersion)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 14 for
   * "ProfileRequest" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProfileRequest").append(')') }

  override fun fromJson(reader: JsonReader): ProfileRequest {
    reader.beginObject()
    // Every local starts as null, so after the loop null means the key was absent or explicitly
    // null; for the optional fields both cases give null in the result.
    var nick: String? = null
    var gender: Int? = null
    var birthday: String? = null
    var countryCode: String? = null
    var backgroundUrl: String? = null
    var profileUrl: String? = null
    var profileUrlThumbnail: String? = null
    var statusMessage: String? = null
    var phoneCountryCode: String? = null
    var phoneCountryCodeNumber: String? = null
    var phoneNumber: String? = null
    var userInfoVersion: Int? = null
    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for a name not in options. A key repeated in
      // the input is read again, and the later value wins.
      when (reader.selectName(options)) {
        0 -> nick = nullableStringAdapter.fromJson(reader)
        1 -> gender = nullableIntAdapter.fromJson(reader)
        2 -> birthday = nullableStringAdapter.fromJson(reader)
        3 -> countryCode = nullableStringAdapter.fromJson(reader)
        4 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
        5 -> profileUrl = nullableStringAdapter.fromJson(reader)
        6 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
        7 -> statusMessage = nullableStringAdapter.fromJson(reader)
        8 -> phoneCountryCode = nullableStringAdapter.fromJson(reader)
        9 -> phoneCountryCodeNumber = nullableStringAdapter.fromJson(reader)
        10 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        11 -> {
          userInfoVersion = intAdapter.fromJson(reader)
          if (userInfoVersion == null) {
            // An explicit null fails at once, before the rest of the object is read.
            throw JsonFieldErrors.unexpectedNull("userInfoVersion", "userInfoVersion", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // After this call the reader is positioned just past this object's closing brace, ready for
    // whatever encloses it.
    reader.endObject()
    // This check covers a key that never appeared; for example, {"nick":"a"} reaches here with
    // userInfoVersion still null and throws missingProperty.
    if (userInfoVersion == null) {
      throw JsonFieldErrors.missingProperty("userInfoVersion", "userInfoVersion", reader)
    }
    return ProfileRequest(
        nick = nick,
        gender = gender,
        birthday = birthday,
        countryCode = countryCode,
        backgroundUrl = backgroundUrl,
        profileUrl = profileUrl,
        profileUrlThumbnail = profileUrlThumbnail,
        statusMessage = statusMessage,
        phoneCountryCode = phoneCountryCode,
        phoneCountryCodeNumber = phoneCountryCodeNumber,
        phoneNumber = phoneNumber,
        userInfoVersion = userInfoVersion
    )
  }
}
