/*
 * Converts ActivateAutoRenewalRequest to and from a JSON object with one required string field,
 * starId. Reading matches names against the options list, hands the starId value to a String
 * adapter and skips everything else. Writing emits only that field.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivateAutoRenewalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActivateAutoRenewalRequest>() {
    override fun fromJson(reader: JsonReader): ActivateAutoRenewalRequest? {
        var starId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for starId fails here with unexpectedNull; if the key appears
                // twice, the last value wins.
                0 -> starId = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("starId", "starId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing starId key throws missingProperty, so every decoded request has a non-null id.
        return ActivateAutoRenewalRequest(
            starId = starId ?: throw JsonFieldErrors.missingProperty("starId", "starId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActivateAutoRenewalRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value.starId)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("starId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "starId",
        )

    /**
     * Capacity 48 is the exact result length: 21 characters of prefix, 26 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("ActivateAutoRenewalRequest").append(')')
        }
}
