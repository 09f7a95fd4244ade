/*
 * Reads and writes VerificationBody as a JSON object whose only field, "usingTicket", must hold a
 * non-null ticket. fromJson reads through endObject, passing the nested value to Moshi's
 * PurchaseTicketDataModel adapter, and only then checks that the key was seen; toJson writes the
 * single name and value.
 */
package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.internal.Util
import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VerificationBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerificationBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")

  private val purchaseTicketDataModelAdapter: JsonAdapter<PurchaseTicketDataModel> =
      moshi.adapter(PurchaseTicketDataModel::class.java, emptySet(), "usingTicket")

  override fun toString(): String = HashCombiner.sizedString(38, "GeneratedJsonAdapter(VerificationBody)")

  override fun fromJson(reader: JsonReader): VerificationBody {
    reader.beginObject()

    var usingTicket: PurchaseTicketDataModel? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws unexpectedNull at once, while other keys are skipped; for example,
          // {"extra":1,"usingTicket":null} skips "extra" and then fails on "usingTicket".
          usingTicket = purchaseTicketDataModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("usingTicket", "usingTicket", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // If "usingTicket" never appeared, for example in {}, missingProperty is thrown instead.
    return VerificationBody(
        usingTicket = usingTicket ?: throw Util.missingProperty("usingTicket", "usingTicket", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("usingTicket")
    purchaseTicketDataModelAdapter.toJson(writer, value_.usingTicket)
    writer.endObject()
  }
}
