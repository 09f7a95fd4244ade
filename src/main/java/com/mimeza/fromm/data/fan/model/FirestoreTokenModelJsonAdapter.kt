/*
 * Converts FirestoreTokenModel to and from a JSON object with a single accessToken string field.
 * Reading walks every name in the object, keeps the accessToken value and skips any other name
 * along with its value, then builds the model. Writing emits only that one field. In both
 * directions the string itself is handled by an adapter obtained from the Moshi instance at
 * construction.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirestoreTokenModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirestoreTokenModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("FirestoreTokenModel").append(')') }

    override fun fromJson(reader: JsonReader): FirestoreTokenModel {
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for accessToken fails here at once rather than being treated as
                // absent.
                0 -> accessToken = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessToken", "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If accessToken never appeared in the object, construction fails with a missing-property
        // error.
        return FirestoreTokenModel (
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FirestoreTokenModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        this.stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }
}
