/*
 * Reads and writes MarketingAgreeRequest as a flat JSON object. isMarketingAgree is required and
 * must not be null, while the three phone fields may be absent or null. fromJson collects each
 * field into a nullable local while looping over keys, then checks the required flag once the
 * object is closed. toJson writes all four keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter generated for MarketingAgreeRequest.
 *
 */
internal class MarketingAgreeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingAgreeRequest>() {
    /**
     * This key order fixes the indices 0 to 3 matched in fromJson; reordering it means reordering
     * the when branches too.
     */
    private val options = JsonReader.Options.of("isMarketingAgree", "phoneCountryCode", "phoneCountryCodeNumber", "phoneNumber")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isMarketingAgree")

    /**
     * One nullable-string adapter is shared by all three phone fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneCountryCode")

    override fun toString(): String = "GeneratedJsonAdapter(MarketingAgreeRequest)"

    override fun fromJson(reader: JsonReader): MarketingAgreeRequest {
        var isMarketingAgree: Boolean? = null
        var phoneCountryCode: String? = null
        var phoneCountryCodeNumber: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for the flag is rejected here, e.g. {"isMarketingAgree": null}
                // fails before the object ends.
                0 -> isMarketingAgree = booleanAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("isMarketingAgree",
                        "isMarketingAgree", reader)
                // An absent phone field and a JSON null both leave the value null.
                1 -> phoneCountryCode = nullableStringAdapter.fromJson(reader)
                2 -> phoneCountryCodeNumber = nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the flag is checked; {} fails here because isMarketingAgree is missing.
        return MarketingAgreeRequest(isMarketingAgree ?: throw JsonFieldErrors.missingProperty("isMarketingAgree", "isMarketingAgree", reader), phoneCountryCode, phoneCountryCodeNumber, phoneNumber)
    }

    override fun toJson(writer: JsonWriter, value_: MarketingAgreeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isMarketingAgree")
        booleanAdapter.toJson(writer, value_.isMarketingAgree)
        // Whether a null phone value appears as a key with JSON null or is left out depends on the
        // writer's serializeNulls setting.
        writer.name("phoneCountryCode")
        nullableStringAdapter.toJson(writer, value_.phoneCountryCode)
        writer.name("phoneCountryCodeNumber")
        nullableStringAdapter.toJson(writer, value_.phoneCountryCodeNumber)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
