/*
 * Converts RenewAgoraTokenBody to and from a JSON object with a required string token and a
 * required long expireTime. Each field has its own adapter from Moshi. fromJson accepts the names
 * in any order and skips unknown ones, then checks after the object closes that both were present.
 * toJson refuses a null value and always writes token before expireTime.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenewAgoraTokenBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenewAgoraTokenBody>() {

    /**
     * The index of each name here is what selectName returns, matching the when branches 0 and 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "expireTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Looked up by the primitive long class, so the value must be a JSON number that fits in a
     * long. A value such as 1.5 fails inside this adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expireTime")

    override fun fromJson(reader: JsonReader): RenewAgoraTokenBody {
        reader.beginObject()

        var token: String? = null
        var expireTime: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                1 -> expireTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)

                -1 -> {
                    // An unmatched name is still unread after selectName, so it is skipped before
                    // its value is discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }

        // expireTime has no default. A body such as {"token":"t"} passes the token check and then
        // fails here.
        if (expireTime == null) {
            throw Util.missingProperty("expireTime", "expireTime", reader)
        }

        return RenewAgoraTokenBody(token = token, expireTime = expireTime)
    }

    override fun toJson(writer: JsonWriter, value_: RenewAgoraTokenBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        writer.name("token")
        stringAdapter.toJson(writer, value_.token)

        // Written as a JSON number, not as a string.
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RenewAgoraTokenBody)"
}
