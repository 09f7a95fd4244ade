/*
 * Converts LoginModel to and from a JSON object with eight fixed keys, using one Moshi adapter per
 * value type that is looked up once, when this adapter is built. fromJson walks the object key by
 * key and fills local variables. Only after the closing brace does it check that refreshToken,
 * accessToken, expireIn and cloudfrontInfo were seen, and then it calls the LoginModel
 * constructor. toJson writes all eight keys in the same order as options. Apart from these
 * looked-up adapters, nothing is kept between calls.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel

class LoginModelJsonAdapter(moshi: Moshi) : JsonAdapter<LoginModel>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken", "fan",
            "accessToken", "expireIn", "usingTicket", "pushToken", "cloudfrontInfo", "userInfoVersion")

    /**
     * Serves both refreshToken and accessToken; the last argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "refreshToken")

    private val nullableFanModelAdapter: JsonAdapter<FanModel?> =
            moshi.adapter(FanModel::class.java, emptySet(), "fan")

    /**
     * Long::class.java is the primitive long, so Moshi's adapter for it fails on a JSON null
     * instead of returning null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "expireIn")

    private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
            moshi.adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pushToken")

    private val imageAuthAdapter: JsonAdapter<LocalAuthDataModel.Resource> = moshi.adapter(LocalAuthDataModel.Resource::class.java,
            emptySet(), "cloudfrontInfo")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null reads back as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "userInfoVersion")

    override fun fromJson(reader: JsonReader): LoginModel {
        var refreshToken: String? = null
        var fan: FanModel? = null
        var accessToken: String? = null
        var expireIn: Long? = null
        var usingTicket: PurchaseTicketModel? = null
        var pushToken: String? = null
        var cloudfrontInfo: LocalAuthDataModel.Resource? = null
        var userInfoVersion: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once with unexpectedNull; a key that is
                    // absent altogether is caught later by missingProperty.
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refreshToken", "refreshToken", reader)
                }
                1 -> {
                    // A missing key and an explicit null both leave fan null, so the result cannot
                    // tell them apart.
                    fan = nullableFanModelAdapter.fromJson(reader)
                }
                2 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken", "accessToken", reader)
                }
                3 -> {
                    expireIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireIn",
                            "expireIn", reader)
                }
                4 -> {
                    usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
                }
                5 -> {
                    pushToken = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    cloudfrontInfo = imageAuthAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cloudfrontInfo", "cloudfrontInfo", reader)
                }
                7 -> {
                    userInfoVersion = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue drops its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position and must follow the LoginModel constructor's order; for
        // example, an object without accessToken gets through the loop and throws missingProperty
        // here.
        return LoginModel(
                refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
                        reader),
                fan,
                accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                expireIn ?: throw Util.missingProperty("expireIn", "expireIn", reader),
                usingTicket,
                pushToken,
                cloudfrontInfo ?: throw Util.missingProperty("cloudfrontInfo", "cloudfrontInfo",
                        reader),
                userInfoVersion)
    }

    override fun toJson(writer: JsonWriter, value_: LoginModel?) {
        if (value_ == null) {
            // This adapter rejects a null model; wrapping it with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        // A null fan is still written under its name; whether the key shows in the output depends
        // on the writer's serializeNulls setting.
        writer.name("fan")
        nullableFanModelAdapter.toJson(writer, value_.fan)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expireIn")
        longAdapter.toJson(writer, value_.expireIn)
        writer.name("usingTicket")
        nullablePurchaseTicketModelAdapter.toJson(writer, value_.usingTicket)
        writer.name("pushToken")
        nullableStringAdapter.toJson(writer, value_.pushToken)
        writer.name("cloudfrontInfo")
        imageAuthAdapter.toJson(writer, value_.cloudfrontInfo)
        writer.name("userInfoVersion")
        nullableIntAdapter.toJson(writer, value_.userInfoVersion)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 is the exact result length: 21 characters for the prefix and open
        // parenthesis, 10 for LoginModel and 1 for the closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter").append('(')
            append("LoginModel")
            append(')')
        }
    }
}
