package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

class DowngradePlaystoreRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DowngradePlaystoreRequest>() {
    /**
     * Order fixes the selectName indices: 0 is productId, 1 is linkedPurchaseToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "linkedPurchaseToken")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    override fun toString(): String = HashCombiner.buildString(47, "GeneratedJsonAdapter(DowngradePlaystoreRequest)")

    override fun fromJson(reader: JsonReader): DowngradePlaystoreRequest {
        reader.beginObject()
        var productId: String? = null
        var linkedPurchaseToken: String? = null
        while (reader.hasNext()) {
            // Unknown names give -1; the name and its value are skipped so extra server fields
            // never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here; an absent key is caught separately after the
                // loop.
                0 ->
                    productId = stringAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("productId", "productId", reader)

                1 ->
                    linkedPurchaseToken =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonFieldErrors.unexpectedNull("linkedPurchaseToken", "linkedPurchaseToken", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and throws missingProperty. If a key
        // repeats, the last value read wins.
        return DowngradePlaystoreRequest(
            productId =
                productId
                    ?: throw JsonFieldErrors.missingProperty("productId", "productId", reader),
            linkedPurchaseToken =
                linkedPurchaseToken
                    ?: throw JsonFieldErrors.missingProperty("linkedPurchaseToken", "linkedPurchaseToken", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DowngradePlaystoreRequest?,
    ) {
        // Null cannot be written directly; callers needing nullable output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("linkedPurchaseToken")
        stringAdapter.toJson(writer, value_.linkedPurchaseToken)
        writer.endObject()
    }
}
