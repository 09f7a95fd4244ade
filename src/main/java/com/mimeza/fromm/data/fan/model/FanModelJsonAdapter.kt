/*
 * Converts FanModel to and from a JSON object for Moshi. The constructor looks up one value
 * adapter per value type, and both directions reuse them across fields. fromJson reads the
 * object's keys once into locals, then enforces the required id, email and nick before building
 * the model. toJson writes all eleven keys in a fixed order.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

/**
 * FanModel 에 대한 JSON 변환기
 */
class FanModelJsonAdapter(moshi: Moshi) : JsonAdapter<FanModel>() {
    /**
     * selectName returns a key's index in this list, from "id" at 0 to "backgroundUrl" at 10, so
     * the when branches in fromJson must match any reordering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "birthday", "countryCode", "email", "gender", "nick",
            "adminName", "profileUrl", "profileUrlThumbnail", "statusMessage", "backgroundUrl")
    /**
     * Shared by id, email and nick. It can still yield null for a JSON null, so the ?: throw
     * checks in fromJson are what enforce non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Moshi has no built-in Date adapter, so this lookup fails at construction unless the given
     * Moshi has one registered.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "birthday")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null gender reads as null
     * rather than failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    override fun fromJson(reader: JsonReader): FanModel {
        reader.beginObject()

        var id: String? = null
        var birthday: Date? = null
        var countryCode: String? = null
        var email: String? = null
        var gender: Int? = null
        var nick: String? = null
        var adminName: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var statusMessage: String? = null
        var backgroundUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once with unexpectedNull, while
                // an absent key is caught after endObject. A repeated key overwrites the earlier
                // value.
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                1 ->
                    birthday = nullableDateAdapter.fromJson(reader)
                2 ->
                    countryCode = nullableStringAdapter.fromJson(reader)
                3 ->
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader)
                4 ->
                    gender = nullableIntAdapter.fromJson(reader)
                5 ->
                    nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nick", "nick", reader)
                6 ->
                    adminName = nullableStringAdapter.fromJson(reader)
                7 ->
                    profileUrl = nullableStringAdapter.fromJson(reader)
                8 ->
                    profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                9 ->
                    statusMessage = nullableStringAdapter.fromJson(reader)
                10 ->
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its whole
                    // value are skipped. For example, {"id":"a","email":"b","nick":"c","x":[1]}
                    // yields a FanModel with the eight optional fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is fully consumed before these checks, which report the first missing key in
        // the order id, email, nick.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (nick == null) {
            throw Util.missingProperty("nick", "nick", reader)
        }
        return FanModel(id, birthday, countryCode, email, gender, nick, adminName, profileUrl,
            profileUrlThumbnail, statusMessage, backgroundUrl)
    }

    /**
     * Null-valued keys are dropped by the writer unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: FanModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("birthday")
        nullableDateAdapter.toJson(writer, value_.birthday)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.name("adminName")
        nullableStringAdapter.toJson(writer, value_.adminName)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.endObject()
    }

    /**
     * Fixed label; the capacity 30 is its exact length.
     */
    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(FanModel)") }
}
