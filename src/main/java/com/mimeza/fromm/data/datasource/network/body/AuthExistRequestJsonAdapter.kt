/*
 * Reads and writes AuthExistRequest as a JSON object holding one required "username" string.
 * fromJson walks every key, keeps the last "username" it sees, skips the rest and only then checks
 * that a name was found; toJson refuses a null request and writes the single field back.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

class AuthExistRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthExistRequest>() {
    /**
     * Its single name maps to branch 0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "username",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: AuthExistRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(
            writer,
            value_.username,
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AuthExistRequest {
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"username":null} throws here, naming the field, instead of storing null.
                    username =
                        stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull(
                            "username",
                            "username",
                            reader,
                        )
                }

                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue its
                    // whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} or {"other":1} reaches here with username still null and fails as a missing property.
        return AuthExistRequest(
            username = username ?: throw JsonFieldErrors.missingProperty("username", "username", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthExistRequest)"
}
