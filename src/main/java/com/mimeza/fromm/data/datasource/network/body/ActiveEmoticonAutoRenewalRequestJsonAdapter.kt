/*
 * Converts ActiveEmoticonAutoRenewalRequest to and from a JSON object with one required string
 * field, emoticonPackId. fromJson matches names against the options list, passes the matching
 * value to a String adapter and skips all other names. toJson writes back only that one field, so
 * any extra input fields do not survive a round trip.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActiveEmoticonAutoRenewalRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActiveEmoticonAutoRenewalRequest>() {
    override fun fromJson(reader: JsonReader): ActiveEmoticonAutoRenewalRequest? {
        var emoticonPackId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once with unexpectedNull; if the key
                // repeats, the last value wins.
                0 ->
                    emoticonPackId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonFieldErrors.unexpectedNull(
                                "emoticonPackId",
                                "emoticonPackId",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without the key throws missingProperty, so a decoded
        // request never lacks its pack id.
        return ActiveEmoticonAutoRenewalRequest(
            emoticonPackId =
                emoticonPackId
                    ?: throw JsonFieldErrors.missingProperty(
                        "emoticonPackId",
                        "emoticonPackId",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActiveEmoticonAutoRenewalRequest?,
    ) {
        // A null value throws instead of writing JSON null; callers that need nulls wrap this
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emoticonPackId")
        stringAdapter.toJson(writer, value.emoticonPackId)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("emoticonPackId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "emoticonPackId",
        )

    /**
     * Capacity 54 is the exact result length: 21 characters of prefix, 32 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("ActiveEmoticonAutoRenewalRequest")
                .append(')')
        }
}
