/*
 * Converts PurchaseTicketModel to and from a JSON object with seventeen keys. fromJson reads each
 * key into a nullable local and builds the model only once the object closes, so keys may arrive
 * in any order. toJson writes every property in one fixed order. Adapters for String, Int,
 * Boolean, Date and string-to-string maps are fetched from the Moshi instance at construction, and
 * each is shared by all fields of its type. The nullable adapters serve the four next-ticket
 * fields that may be absent or null. Every other field, including nextTicketSlot, must be present
 * and non-null.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class PurchaseTicketModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseTicketModel>() {
  /**
   * A name's position in this list is the index selectName returns, and fromJson's when branches
   * rely on it: "slot" is 7 and "nextTicketSlot" is 14. Inserting or reordering a name here means
   * renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "purchaseId",
      "originalPurchaseId", "ticketId", "productId", "titleOverseas", "purchaseMethodOverseas",
      "slot", "startAt", "endAt", "leftDay", "autoRenewal", "nextTicketId", "nextProductId",
      "nextTicketSlot", "nextTicketTitle", "nextTicketPurchaseMethod")

  /**
   * The third argument only labels lookup errors. This one adapter reads and writes all five
   * required string fields. The lookups in these initializers run once, at construction, so a type
   * the Moshi instance cannot adapt fails when this adapter is created, not during parsing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "titleOverseas")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "slot")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "startAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "autoRenewal")

  /**
   * This has the same String type as stringAdapter but is typed nullable, so a JSON null is kept
   * as null instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextTicketId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "nextTicketTitle")

  /**
   * The capacity of 41 is the exact length: 21 characters of prefix, 19 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PurchaseTicketModel").append(')') }

  /**
   * Example: an empty object {} passes the loop untouched and then fails at the first required
   * property, id, with missingProperty. An explicit "slot": null fails earlier, while reading,
   * with unexpectedNull. A key seen twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): PurchaseTicketModel {
    var id: String? = null
    var purchaseId: String? = null
    var originalPurchaseId: String? = null
    var ticketId: String? = null
    var productId: String? = null
    var titleOverseas: Map<String, String>? = null
    var purchaseMethodOverseas: Map<String, String>? = null
    var slot: Int? = null
    var startAt: Date? = null
    var endAt: Date? = null
    var leftDay: Int? = null
    var autoRenewal: Boolean? = null
    var nextTicketId: String? = null
    var nextProductId: String? = null
    var nextTicketSlot: Int? = null
    var nextTicketTitle: Map<String, String>? = null
    var nextTicketPurchaseMethod: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId",
            "purchaseId", reader)
        2 -> originalPurchaseId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("originalPurchaseId", "originalPurchaseId", reader)
        3 -> ticketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId",
            "ticketId", reader)
        4 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        5 -> titleOverseas = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleOverseas", "titleOverseas", reader)
        6 -> purchaseMethodOverseas = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseMethodOverseas", "purchaseMethodOverseas", reader)
        7 -> slot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        8 -> startAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startAt",
            "startAt", reader)
        9 -> endAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt", "endAt",
            reader)
        10 -> leftDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftDay",
            "leftDay", reader)
        11 -> autoRenewal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "autoRenewal", "autoRenewal", reader)
        // A missing key and an explicit null both leave this null, so the model cannot tell them
        // apart.
        12 -> nextTicketId = nullableStringAdapter.fromJson(reader)
        13 -> nextProductId = nullableStringAdapter.fromJson(reader)
        // Unlike the other next-ticket fields, the slot is required and must not be null.
        14 -> nextTicketSlot = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nextTicketSlot", "nextTicketSlot", reader)
        15 -> nextTicketTitle = nullableMapOfStringStringAdapter.fromJson(reader)
        16 -> nextTicketPurchaseMethod = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whatever its shape, including nested objects and arrays, so an
          // unknown key never fails the parse.
          reader.skipValue()
        }
      }
    }
    // The required-field checks run only after the whole object is read, which is why key order in
    // the input does not matter.
    reader.endObject()
    return PurchaseTicketModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader),
        originalPurchaseId = originalPurchaseId ?:
            throw Util.missingProperty("originalPurchaseId", "originalPurchaseId", reader),
        ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        titleOverseas = titleOverseas ?: throw Util.missingProperty("titleOverseas",
            "titleOverseas", reader),
        purchaseMethodOverseas = purchaseMethodOverseas ?:
            throw Util.missingProperty("purchaseMethodOverseas", "purchaseMethodOverseas", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        startAt = startAt ?: throw Util.missingProperty("startAt", "startAt", reader),
        endAt = endAt ?: throw Util.missingProperty("endAt", "endAt", reader),
        leftDay = leftDay ?: throw Util.missingProperty("leftDay", "leftDay", reader),
        autoRenewal = autoRenewal ?: throw Util.missingProperty("autoRenewal", "autoRenewal",
            reader),
        nextTicketId = nextTicketId,
        nextProductId = nextProductId,
        nextTicketSlot = nextTicketSlot ?: throw Util.missingProperty("nextTicketSlot",
            "nextTicketSlot", reader),
        nextTicketTitle = nextTicketTitle,
        nextTicketPurchaseMethod = nextTicketPurchaseMethod
    )
  }

  /**
   * Keys are written in the order listed in options. For the four nullable fields, a null is
   * passed to the writer as a null value. Whether the key then appears in the output depends on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PurchaseTicketModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("purchaseId")
    stringAdapter.toJson(writer, value_.purchaseId)
    writer.name("originalPurchaseId")
    stringAdapter.toJson(writer, value_.originalPurchaseId)
    writer.name("ticketId")
    stringAdapter.toJson(writer, value_.ticketId)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("titleOverseas")
    mapOfStringStringAdapter.toJson(writer, value_.titleOverseas)
    writer.name("purchaseMethodOverseas")
    mapOfStringStringAdapter.toJson(writer, value_.purchaseMethodOverseas)
    writer.name("slot")
    intAdapter.toJson(writer, value_.slot)
    writer.name("startAt")
    dateAdapter.toJson(writer, value_.startAt)
    writer.name("endAt")
    dateAdapter.toJson(writer, value_.endAt)
    writer.name("leftDay")
    intAdapter.toJson(writer, value_.leftDay)
    writer.name("autoRenewal")
    booleanAdapter.toJson(writer, value_.autoRenewal)
    writer.name("nextTicketId")
    nullableStringAdapter.toJson(writer, value_.nextTicketId)
    writer.name("nextProductId")
    nullableStringAdapter.toJson(writer, value_.nextProductId)
    writer.name("nextTicketSlot")
    intAdapter.toJson(writer, value_.nextTicketSlot)
    writer.name("nextTicketTitle")
    nullableMapOfStringStringAdapter.toJson(writer, value_.nextTicketTitle)
    writer.name("nextTicketPurchaseMethod")
    nullableMapOfStringStringAdapter.toJson(writer, value_.nextTicketPurchaseMethod)
    writer.endObject()
  }
}
