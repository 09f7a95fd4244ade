/*
 * Converts EmoticonPackDataModel to and from JSON with Moshi, matching keys to properties by their
 * position in a fixed name table. Reading collects each key's value into a nullable local slot,
 * then builds the model once the object closes, failing on any required property that was absent
 * or null. Writing emits all fifteen keys in one fixed order. The per-type adapters are fetched
 * once, when this adapter is built, and are shared across calls.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.internal.Util as JsonFieldErrors

class EmoticonPackDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmoticonPackDataModel>() {

    /**
     * Key table for selectName: the index a key matches is the branch number in fromJson, so this
     * list and the when branches must keep the same order. "num" is the only key that differs from
     * its property name, here displayOrder.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "titleNameOverseas",
        "artiNamesOverseas",
        "artiIds",
        "nameAdmin",
        "isAnimated",
        "emoticonType",
        "thumbnailUrl",
        "tabIconUrl",
        "storeUrl",
        "isDownloadable",
        "num",
        "endAt",
        "isAutoRenewal",
        "renewalAt",
    )

    /**
     * This adapter and those below are resolved once at construction, so the Moshi instance must
     * supply every type used here, Date included. The one string adapter serves all five required
     * string fields, despite its "id" label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
        moshi.adapter(
            TranslationTypeDataModel::class.java,
            emptySet(),
            "titleNameOverseas",
        )

    private val listOfTranslationTypeDataModelAdapter: JsonAdapter<List<TranslationTypeDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TranslationTypeDataModel::class.java,
            ),
            emptySet(),
            "artiNamesOverseas",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "artiIds",
    )

    /**
     * Primitive boolean, used for the required flags isAnimated and isDownloadable; isAutoRenewal
     * uses the boxed adapter below so that it can stay null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isAnimated",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "storeUrl",
    )

    /**
     * Boxed Int so that displayOrder, read from the "num" key, may be absent or null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "displayOrder",
    )

    /**
     * Shared by endAt and renewalAt.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "endAt",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isAutoRenewal",
    )

    /**
     * A capacity of 43 fits the result exactly: 21 characters of "GeneratedJsonAdapter(", 21 of
     * the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("EmoticonPackDataModel")
        append(')')
    }

    /**
     * Key order in the input does not matter. If a key repeats, its last value wins, because each
     * branch overwrites its slot.
     */
    override fun fromJson(reader: JsonReader): EmoticonPackDataModel {
        reader.beginObject()
        // Every slot starts null, meaning not yet seen; the required checks after the loop rely on
        // that, and null is also the final value of an optional field whose key is missing.
        var idValue: String? = null
        var titleNameOverseasValue: TranslationTypeDataModel? = null
        var artiNamesOverseasValue: List<TranslationTypeDataModel>? = null
        var artiIdsValue: List<String>? = null
        var nameAdminValue: String? = null
        var isAnimatedValue: Boolean? = null
        var emoticonTypeValue: String? = null
        var thumbnailUrlValue: String? = null
        var tabIconUrlValue: String? = null
        var storeUrlValue: String? = null
        var isDownloadableValue: Boolean? = null
        var displayOrderValue: Int? = null
        var endAtValue: Date? = null
        var isAutoRenewalValue: Boolean? = null
        var renewalAtValue: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a required field, an explicit JSON null is rejected here with
                // unexpectedNull, while a key that never appears is caught later by
                // missingProperty, so the two cases give different errors.
                0 -> idValue = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("id", "id", reader)
                1 -> titleNameOverseasValue = translationTypeDataModelAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("titleNameOverseas", "titleNameOverseas", reader)
                2 -> artiNamesOverseasValue =
                    listOfTranslationTypeDataModelAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("artiNamesOverseas", "artiNamesOverseas", reader)
                3 -> artiIdsValue = listOfStringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("artiIds", "artiIds", reader)
                4 -> nameAdminValue = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("nameAdmin", "nameAdmin", reader)
                5 -> isAnimatedValue = booleanAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("isAnimated", "isAnimated", reader)
                6 -> emoticonTypeValue = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("emoticonType", "emoticonType", reader)
                7 -> thumbnailUrlValue = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                8 -> tabIconUrlValue = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("tabIconUrl", "tabIconUrl", reader)
                // Optional fields here and in branches 11 to 14 take whatever the adapter returns,
                // so both a JSON null and a missing key leave null.
                9 -> storeUrlValue = nullableStringAdapter.fromJson(reader)
                10 -> isDownloadableValue = booleanAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("isDownloadable", "isDownloadable", reader)
                11 -> displayOrderValue = nullableIntAdapter.fromJson(reader)
                12 -> endAtValue = nullableDateAdapter.fromJson(reader)
                13 -> isAutoRenewalValue = nullableBooleanAdapter.fromJson(reader)
                14 -> renewalAtValue = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value are both skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A required slot still null here was never present, and missingProperty reports it. For
        // example, input lacking an "artiIds" key fails at that argument even if every other key
        // is valid.
        return EmoticonPackDataModel(
            id = idValue ?: throw JsonFieldErrors.missingProperty("id", "id", reader),
            titleNameOverseas = titleNameOverseasValue
                ?: throw JsonFieldErrors.missingProperty("titleNameOverseas", "titleNameOverseas", reader),
            artiNamesOverseas = artiNamesOverseasValue
                ?: throw JsonFieldErrors.missingProperty("artiNamesOverseas", "artiNamesOverseas", reader),
            artiIds = artiIdsValue ?: throw JsonFieldErrors.missingProperty("artiIds", "artiIds", reader),
            nameAdmin = nameAdminValue ?: throw JsonFieldErrors.missingProperty("nameAdmin", "nameAdmin", reader),
            isAnimated = isAnimatedValue ?: throw JsonFieldErrors.missingProperty("isAnimated", "isAnimated", reader),
            emoticonType = emoticonTypeValue
                ?: throw JsonFieldErrors.missingProperty("emoticonType", "emoticonType", reader),
            thumbnailUrl = thumbnailUrlValue
                ?: throw JsonFieldErrors.missingProperty("thumbnailUrl", "thumbnailUrl", reader),
            tabIconUrl = tabIconUrlValue
                ?: throw JsonFieldErrors.missingProperty("tabIconUrl", "tabIconUrl", reader),
            storeUrl = storeUrlValue,
            isDownloadable = isDownloadableValue
                ?: throw JsonFieldErrors.missingProperty("isDownloadable", "isDownloadable", reader),
            displayOrder = displayOrderValue,
            endAt = endAtValue,
            isAutoRenewal = isAutoRenewalValue,
            renewalAt = renewalAtValue,
        )
    }

    /**
     * Writes each property under its JSON name in the same order as the key table, using "num" for
     * displayOrder, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: EmoticonPackDataModel?) {
        // A null model is refused outright; callers that need null support wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("titleNameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.titleNameOverseas)
        writer.name("artiNamesOverseas")
        listOfTranslationTypeDataModelAdapter.toJson(writer, value_.artiNamesOverseas)
        writer.name("artiIds")
        listOfStringAdapter.toJson(writer, value_.artiIds)
        writer.name("nameAdmin")
        stringAdapter.toJson(writer, value_.nameAdmin)
        writer.name("isAnimated")
        booleanAdapter.toJson(writer, value_.isAnimated)
        writer.name("emoticonType")
        stringAdapter.toJson(writer, value_.emoticonType)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("tabIconUrl")
        stringAdapter.toJson(writer, value_.tabIconUrl)
        writer.name("storeUrl")
        // Null optional values go to the nullable adapters as null; whether the key then appears
        // as null or is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.storeUrl)
        writer.name("isDownloadable")
        booleanAdapter.toJson(writer, value_.isDownloadable)
        writer.name("num")
        nullableIntAdapter.toJson(writer, value_.displayOrder)
        writer.name("endAt")
        nullableDateAdapter.toJson(writer, value_.endAt)
        writer.name("isAutoRenewal")
        nullableBooleanAdapter.toJson(writer, value_.isAutoRenewal)
        writer.name("renewalAt")
        nullableDateAdapter.toJson(writer, value_.renewalAt)
        writer.endObject()
    }
}
