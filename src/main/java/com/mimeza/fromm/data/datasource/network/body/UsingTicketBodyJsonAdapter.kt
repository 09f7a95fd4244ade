/*
 * Reads and writes UsingTicketBody as a JSON object with one optional "usingTicket" field, handing
 * the nested value to Moshi's PurchaseTicketDataModel adapter. Unlike the required bodies, a
 * missing key and a JSON null both give a body whose usingTicket is null, so fromJson raises no
 * missing or null error of its own for that field.
 */
package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UsingTicketBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UsingTicketBody?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")

  /**
   * Typed as nullable, so a null result from it is stored as is rather than rejected.
   */
  private val nullablePurchaseTicketDataModelAdapter:
      JsonAdapter<PurchaseTicketDataModel?> =
      moshi.adapter(PurchaseTicketDataModel::class.java, emptySet(), "usingTicket")

  override fun toString(): String = HashCombiner.sizedString(37, "GeneratedJsonAdapter(UsingTicketBody)")

  override fun fromJson(reader: JsonReader): UsingTicketBody {
    reader.beginObject()

    var usingTicket: PurchaseTicketDataModel? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A later duplicate key replaces the earlier value, and an explicit null clears it.
          usingTicket = nullablePurchaseTicketDataModelAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return UsingTicketBody(
        usingTicket = usingTicket
    )
  }

  override fun toJson(writer: JsonWriter, value_: UsingTicketBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always written, and a null ticket is passed on to the nested adapter.
    writer.name("usingTicket")
    nullablePurchaseTicketDataModelAdapter.toJson(writer, value_.usingTicket)
    writer.endObject()
  }
}
