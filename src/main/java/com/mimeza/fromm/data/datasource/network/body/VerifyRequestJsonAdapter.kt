/*
 * Writes VerifyRequest as a JSON object with the keys productId, purchaseToken, to and force in
 * that order, and parses it back. The three strings share one Moshi String adapter and force uses
 * the Boolean adapter, both looked up once when the adapter is built. Parsing accepts keys in any
 * order and skips unknown ones. It fails on any explicit null and on any absent key, so all four
 * fields are required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class VerifyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyRequest>() {
    /**
     * selectName returns a key's index in this list, from 0 for productId to 3 for force, or -1
     * for any other key; the when branches in fromJson must keep the same numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "purchaseToken", "to", "force")

    /**
     * One adapter instance serves productId, purchaseToken and to.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "force")

    override fun toJson(
        writer: JsonWriter,
        value: VerifyRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("force")
        booleanAdapter.toJson(writer, value.force)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VerifyRequest {
        var productId: String? = null
        var purchaseToken: String? = null
        var to: String? = null
        // Each nullable local records whether its key was seen, and null after the loop means the
        // key was absent.
        var force: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value, e.g. two "to" entries keep the last
            // one. A JSON null for any known key throws here instead of counting as missing.
            when (reader.selectName(options)) {
                0 ->
                    productId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("productId", "productId", reader)
                1 ->
                    purchaseToken =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("purchaseToken", "purchaseToken", reader)
                2 ->
                    to =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("to", "to", reader)
                3 ->
                    force =
                        booleanAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("force", "force", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked in declaration order, so an empty object {} reports productId as the
        // missing property.
        if (productId == null) {
            throw JsonErrors.missingProperty("productId", "productId", reader)
        }
        if (purchaseToken == null) {
            throw JsonErrors.missingProperty("purchaseToken", "purchaseToken", reader)
        }
        if (to == null) {
            throw JsonErrors.missingProperty("to", "to", reader)
        }
        if (force == null) {
            throw JsonErrors.missingProperty("force", "force", reader)
        }

        return VerifyRequest(
            productId = productId,
            purchaseToken = purchaseToken,
            to = to,
            force = force,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyRequest)"
}
