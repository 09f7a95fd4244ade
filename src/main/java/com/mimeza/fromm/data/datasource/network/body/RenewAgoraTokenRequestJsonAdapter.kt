/*
 * Converts RenewAgoraTokenRequest to and from a JSON object in which currentToken is optional and
 * role is required. A nullable String adapter reads currentToken, and a non-null one reads role.
 * fromJson skips unknown names and checks only that role is present. toJson refuses a null value
 * and writes currentToken before role.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenewAgoraTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenewAgoraTokenRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("currentToken", "role")

    /**
     * With this adapter, a JSON null becomes a null currentToken instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currentToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "role")

    override fun fromJson(reader: JsonReader): RenewAgoraTokenRequest {
        reader.beginObject()
        var currentToken: String? = null
        var role: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so an explicit null and an absent currentToken both
                // end up null and cannot be told apart after parsing.
                0 -> currentToken = nullableStringAdapter.fromJson(reader)
                1 -> role = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("role", "role", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // role is the only field that must appear; {"currentToken":"x"} fails here.
        if (role == null) {
            throw Util.missingProperty("role", "role", reader)
        }

        return RenewAgoraTokenRequest(currentToken = currentToken, role = role)
    }

    override fun toJson(writer: JsonWriter, value_: RenewAgoraTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        // The name is always emitted. Whether a null value then shows up as JSON null or the pair
        // is dropped depends on the writer's serializeNulls setting.
        writer.name("currentToken")
        nullableStringAdapter.toJson(writer, value_.currentToken)

        writer.name("role")
        stringAdapter.toJson(writer, value_.role)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RenewAgoraTokenRequest)"
}
