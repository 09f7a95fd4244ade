package com.mimeza.fromm.data.datasource.network.model

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

/**
 * All six ticket fields are required, so an absent key or a JSON null for any of them throws. No
 * field is optional.
 */
class TicketDataModelJsonAdapter(
    moshi: Moshi
): JsonAdapter<TicketDataModel>() {
    /**
     * Names map to when branches by position: "id" is 0, "slot" is 4 and "order" is 5. Keep the
     * list and the branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "playstoreProductId",
        "titleOverseas",
        "purchaseMethodOverseas",
        "slot",
        "order"
    )
    /**
     * Serves both id and playstoreProductId despite the "id" label. Nullness is enforced only by
     * the checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
        moshi.adapter(
            TranslationTypeDataModel::class.java,
            emptySet(),
            "titleOverseas"
        )
    /**
     * The primitive int lookup serves slot and order. A JSON null fails inside the read. A number
     * that is not an exact int, such as 1.5 or one beyond Int range, is rejected rather than
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "slot"
    )

    override fun toString(): String {
        // 37 is the length of the literal. The class name is one character longer than
        // ThemeDataModel's, so the length is one more than 36.
        return HashCombiner.toSizedString(37, "GeneratedJsonAdapter(TicketDataModel)")
    }

    /**
     * If a key repeats, its last value wins. The checks after the loop run in declaration order,
     * so id is reported first when several keys are missing.
     */
    override fun fromJson(reader: JsonReader): TicketDataModel {
        reader.beginObject()
        var id: String? = null
        var playstoreProductId: String? = null
        var titleOverseas: TranslationTypeDataModel? = null
        var purchaseMethodOverseas: TranslationTypeDataModel? = null
        var slot: Int? = null
        var order: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonFieldErrors.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    playstoreProductId = stringAdapter.fromJson(reader)
                    if (playstoreProductId == null) {
                        throw JsonFieldErrors.unexpectedNull(
                            "playstoreProductId",
                            "playstoreProductId",
                            reader
                        )
                    }
                }
                2 -> {
                    titleOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    if (titleOverseas == null) {
                        throw JsonFieldErrors.unexpectedNull(
                            "titleOverseas",
                            "titleOverseas",
                            reader
                        )
                    }
                }
                3 -> {
                    purchaseMethodOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    if (purchaseMethodOverseas == null) {
                        throw JsonFieldErrors.unexpectedNull(
                            "purchaseMethodOverseas",
                            "purchaseMethodOverseas",
                            reader
                        )
                    }
                }
                4 -> {
                    slot = intAdapter.fromJson(reader)
                    if (slot == null) {
                        throw JsonFieldErrors.unexpectedNull("slot", "slot", reader)
                    }
                }
                5 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw JsonFieldErrors.unexpectedNull("order", "order", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw JsonFieldErrors.missingProperty("id", "id", reader)
        }
        if (playstoreProductId == null) {
            throw JsonFieldErrors.missingProperty(
                "playstoreProductId", "playstoreProductId",
                reader
            )
        }
        if (titleOverseas == null) {
            throw JsonFieldErrors.missingProperty("titleOverseas", "titleOverseas", reader)
        }
        if (purchaseMethodOverseas == null) {
            throw JsonFieldErrors.missingProperty(
                "purchaseMethodOverseas", "purchaseMethodOverseas",
                reader
            )
        }
        if (slot == null) {
            throw JsonFieldErrors.missingProperty("slot", "slot", reader)
        }
        val slot_ = slot
        if (order == null) {
            throw JsonFieldErrors.missingProperty("order", "order", reader)
        }
        val order_ = order
        return TicketDataModel(
            id = id,
            playstoreProductId = playstoreProductId,
            titleOverseas = titleOverseas,
            purchaseMethodOverseas = purchaseMethodOverseas,
            slot = slot_,
            order = order_
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TicketDataModel?
    ) {
        // Writing a null ticket throws. Nullable values have to go through nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("playstoreProductId")
        stringAdapter.toJson(writer, value_.playstoreProductId)
        writer.name("titleOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.titleOverseas)
        writer.name("purchaseMethodOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.purchaseMethodOverseas)
        writer.name("slot")
        intAdapter.toJson(writer, value_.slot)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
