/*
 * Converts TicketModel to and from a JSON object with seven keys. fromJson walks the object once.
 * It matches each key against options by index and fills a nullable local for that field. It
 * builds the model only after endObject, so a missing key is reported only once the whole object
 * has been read. toJson writes the same seven keys in a fixed order. The three value adapters are
 * fetched from Moshi once, at construction, and fields of the same type share them.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TicketModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TicketModel>() {
  /**
   * The order of keys here fixes the indexes that selectName returns, so it must match branches 0
   * to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appStoreId", "id", "order",
      "playStoreId", "purchaseMethodOverseas", "slot", "titleOverseas")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appStoreId")

  /**
   * Long::class.javaPrimitiveType asks Moshi for the primitive long adapter, which order and slot
   * share.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "order")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "purchaseMethodOverseas")

  override fun fromJson(reader: JsonReader): TicketModel {
    var appStoreId: String? = null
    var id: String? = null
    var order: Long? = null
    var playStoreId: String? = null
    var purchaseMethodOverseas: Map<String, String>? = null
    var slot: Long? = null
    var titleOverseas: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null on any key throws here at once, while an absent key is caught only
        // after the loop. If a key repeats, the last value wins because the local is simply
        // reassigned.
        0 -> appStoreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appStoreId",
            "appStoreId", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> order = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        3 -> playStoreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "playStoreId", "playStoreId", reader)
        4 -> purchaseMethodOverseas = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseMethodOverseas", "purchaseMethodOverseas", reader)
        5 -> slot = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        6 -> titleOverseas = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleOverseas", "titleOverseas", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName consumes the unmatched key and skipValue its whole
          // value, nested objects included, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared, and the first such field in this
    // argument order is the one reported.
    return TicketModel(
        appStoreId = appStoreId ?: throw Util.missingProperty("appStoreId", "appStoreId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        playStoreId = playStoreId ?: throw Util.missingProperty("playStoreId", "playStoreId",
            reader),
        purchaseMethodOverseas = purchaseMethodOverseas ?:
            throw Util.missingProperty("purchaseMethodOverseas", "purchaseMethodOverseas", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        titleOverseas = titleOverseas ?: throw Util.missingProperty("titleOverseas", "titleOverseas",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TicketModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appStoreId")
    stringAdapter.toJson(writer, value_.appStoreId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("order")
    longAdapter.toJson(writer, value_.order)
    writer.name("playStoreId")
    stringAdapter.toJson(writer, value_.playStoreId)
    writer.name("purchaseMethodOverseas")
    mapOfStringStringAdapter.toJson(writer, value_.purchaseMethodOverseas)
    writer.name("slot")
    longAdapter.toJson(writer, value_.slot)
    writer.name("titleOverseas")
    mapOfStringStringAdapter.toJson(writer, value_.titleOverseas)
    writer.endObject()
  }

  /**
   * Capacity 33 is exact: 21 characters for the prefix with its opening parenthesis, 11 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TicketModel").append(')') }
}
