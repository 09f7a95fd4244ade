/*
 * Reads and writes ValidPurchaseTicketModel as an object with one key, usingTicket, and hands its
 * value to the PurchaseTicketModel adapter from Moshi. Unlike the other adapters here, it has no
 * missing-property check, because the field is nullable.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidPurchaseTicketModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidPurchaseTicketModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")

  private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
      moshi.adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

  override fun fromJson(reader: JsonReader): ValidPurchaseTicketModel {
    var usingTicket: PurchaseTicketModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: whatever the nested adapter returns, null included, is
        // stored. An absent key leaves the initial null.
        0 -> usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidPurchaseTicketModel(
        usingTicket = usingTicket
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidPurchaseTicketModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("usingTicket")
    // A null usingTicket is still passed to the nested adapter, so the key is always written
    // rather than left out.
    nullablePurchaseTicketModelAdapter.toJson(writer, value_.usingTicket)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ValidPurchaseTicketModel").append(')') }
}
