/*
 * Converts PurchaseProductsModel to and from a JSON object with the keys "tickets" and
 * "usingTicket". Each field is handled by a per-field adapter obtained from the Moshi instance
 * when the adapter is built. Reading accepts keys in any order and skips unknown keys. The model
 * is built only after the object closes, with tickets required and usingTicket optional. Writing
 * always emits both keys in a fixed order.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseProductsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseProductsModel>() {
    /**
     * selectName returns each key's index in this list, or -1 for any other key, so the order here
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tickets", "usingTicket")

    private val listOfTicketModelAdapter: JsonAdapter<List<TicketModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                TicketModel::class.java), emptySet(), "tickets")

    private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
        moshi.adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

    override fun fromJson(reader: JsonReader): PurchaseProductsModel {
        var tickets: List<TicketModel>? = null
        var usingTicket: PurchaseTicketModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for tickets fails at this point, while an absent key fails later in
                // the constructor call.
                0 -> tickets = listOfTicketModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickets", "tickets", reader)
                // Both a JSON null and an absent key leave usingTicket null.
                1 -> usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "tickets" appears twice, the last value wins, because each read overwrites the local.
        return PurchaseProductsModel(
            tickets = tickets ?: throw Util.missingProperty("tickets", "tickets", reader),
            usingTicket = usingTicket
        )
    }

    /**
     * A null model throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PurchaseProductsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tickets")
        listOfTicketModelAdapter.toJson(writer, value.tickets)
        // The key is written even when usingTicket is null.
        writer.name("usingTicket")
        nullablePurchaseTicketModelAdapter.toJson(writer, value.usingTicket)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PurchaseProductsModel").append(')') }
}
