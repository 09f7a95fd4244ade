/*
 * Reads and writes MyInfoBody as a JSON object with nine fixed keys, using four Moshi adapters
 * fetched once in the constructor. fromJson collects each known key into a nullable local and
 * skips unknown keys. Once the object is closed, it requires statusMessage, nick and
 * userInfoVersion before building the model. toJson always names all nine keys in options order. A
 * JSON null for a required key and a missing required key fail at different points and with
 * different errors.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MyInfoBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MyInfoBody>() {
    /**
     * Each name's index is the when branch that selectName picks in fromJson, so the two must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusMessage", "nick",
            "profileUrl", "profileUrlThumbnail", "backgroundUrl", "birthday", "gender", "countryCode", "userInfoVersion")

    /**
     * Used for both statusMessage and nick, which are the only non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "statusMessage")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "profileUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    /**
     * Int::class.java is the primitive int, so unlike nullableIntAdapter it fails on JSON null;
     * this keeps userInfoVersion required here, while LoginModel allows it to be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "userInfoVersion")

    override fun fromJson(reader: JsonReader): MyInfoBody {
        var statusMessage: String? = null
        var nick: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var backgroundUrl: String? = null
        var birthday: String? = null
        var gender: Int? = null
        var countryCode: String? = null
        var userInfoVersion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is -1 for any key not in options, and that key goes to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    statusMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "statusMessage", "statusMessage", reader)
                }
                1 -> {
                    // An explicit null for nick throws unexpectedNull right away, before the rest
                    // of the object is read.
                    nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nick", "nick", reader)
                }
                2 -> {
                    profileUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    birthday = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // For gender, an absent key and a JSON null both end up as null.
                    gender = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    userInfoVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userInfoVersion", "userInfoVersion", reader)
                }
                -1 -> {
                    // The unmatched name is still unread after selectName, so skipName consumes it
                    // and skipValue drops its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after endObject; for example, an object without
        // nick throws missingProperty naming nick. If a key repeats, the last value read is the
        // one used.
        return MyInfoBody(
                statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage",
                        reader),
                nick ?: throw Util.missingProperty("nick", "nick", reader),
                profileUrl,
                profileUrlThumbnail,
                backgroundUrl,
                birthday,
                gender,
                countryCode,
                userInfoVersion ?: throw Util.missingProperty("userInfoVersion",
                        "userInfoVersion", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyInfoBody?) {
        // This adapter rejects a null body; nullSafe() is the wrapper for writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusMessage")
        stringAdapter.toJson(writer, value_.statusMessage)
        writer.name("nick")
        stringAdapter.toJson(writer, value_.nick)
        // Null optional fields are still named; whether they appear in the output depends on the
        // writer's serializeNulls setting.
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
        writer.endObject()
    }

    override fun toString(): String {
        // 32 matches the label length: 21 characters for the prefix and parenthesis, 10 for
        // MyInfoBody and 1 for the closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter").append('(')
            append("MyInfoBody")
            append(')')
        }
    }
}
