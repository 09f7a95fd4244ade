/*
 * Converts VerifyBody to and from a JSON object with one required key, "usingTicket", and hands
 * that key's value to Moshi's adapter for PurchaseTicketDataModel. Writing refuses a null body.
 * Reading skips unknown keys and throws when usingTicket is null or absent.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class VerifyBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyBody>() {
    /**
     * selectName matches keys against this list, returning 0 for "usingTicket" and -1 for any
     * other key; the when branches in fromJson depend on that numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("usingTicket")

    private val purchaseTicketDataModelAdapter: JsonAdapter<PurchaseTicketDataModel> =
        moshi.adapter(PurchaseTicketDataModel::class.java, emptySet(), "usingTicket")

    override fun toJson(
        writer: JsonWriter,
        value: VerifyBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("usingTicket")
        purchaseTicketDataModelAdapter.toJson(writer, value.usingTicket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VerifyBody {
        var usingTicket: PurchaseTicketDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If usingTicket appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    usingTicket =
                        purchaseTicketDataModelAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("usingTicket", "usingTicket", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The check runs after the whole object is consumed, so input holding only unknown keys,
        // e.g. {"other":1}, skips "other" and then fails here as missing.
        if (usingTicket == null) {
            throw JsonErrors.missingProperty("usingTicket", "usingTicket", reader)
        }

        return VerifyBody(
            usingTicket = usingTicket,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyBody)"
}
