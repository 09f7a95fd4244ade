package com.mimeza.fromm.data.datasource.network.model

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.internal.Util as JsonFieldErrors

/**
 * Reads and writes ThemeDataModel field by field. Every nested adapter is looked up from moshi in
 * the constructor. A type moshi cannot handle, such as Date with no adapter registered, fails when
 * this adapter is built rather than on the first parse.
 */
class ThemeDataModelJsonAdapter(
    moshi: Moshi
): JsonAdapter<ThemeDataModel>() {
    /**
     * Each name's position here is its branch number in fromJson's when: "id" is 0 and "group" is
     * 17. Adding or reordering a name without renumbering the branches sends values into the wrong
     * variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "createdAt",
        "adminName",
        "nameOverseas",
        "titleOverseas",
        "colors",
        "splashImage",
        "titleImage",
        "recommendGroupOnly",
        "groupOnly",
        "bestFriendOnly",
        "isForSale",
        "minVersion",
        "enabled",
        "iconImage",
        "iconId",
        "storeUrl",
        "group"
    )
    /**
     * Shared by id, adminName and iconImage even though the label says only "id". It comes from
     * the same String lookup as nullableStringAdapter, so the null checks in fromJson are what
     * keep these fields non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "createdAt"
    )
    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
        moshi.adapter(
            TranslationTypeDataModel::class.java,
            emptySet(),
            "nameOverseas"
        )
    private val themeColorTypeDataModelAdapter: JsonAdapter<ThemeColorTypeDataModel> =
        moshi.adapter(
            ThemeColorTypeDataModel::class.java,
            emptySet(),
            "colors"
        )
    /**
     * Used for splashImage, minVersion, iconId and storeUrl. Their values are kept exactly as
     * read, null included.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "splashImage"
    )
    private val colorModeDataModelAdapter: JsonAdapter<ColorModeDataModel> =
        moshi.adapter(
            ColorModeDataModel::class.java,
            emptySet(),
            "titleImage"
        )
    /**
     * The primitive type serves the four non-null flags. A JSON null here fails inside the read,
     * before the unexpectedNull check is reached.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "recommendGroupOnly"
    )
    /**
     * The object type is what lets isForSale come back as null from a JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isForSale"
    )
    private val listOfStarGroupTypeDataModelAdapter: JsonAdapter<List<StarGroupTypeDataModel>> =
        moshi.adapter(
            Types.f(List::class.java, StarGroupTypeDataModel::class.java),
            emptySet(),
            "group"
        )

    /**
     * 36 is the length of the literal: 21 characters for "GeneratedJsonAdapter(", 14 for the class
     * name and 1 for ")".
     */
    override fun toString(): String {
        return HashCombiner.toSizedString(36, "GeneratedJsonAdapter(ThemeDataModel)")
    }

    /**
     * A required field can fail in two ways. A JSON null throws unexpectedNull as soon as it is
     * read, and a key never seen throws missingProperty after the loop. The five nullable fields
     * stay null when absent. If a key repeats, the last value wins because each branch overwrites
     * the variable.
     */
    override fun fromJson(reader: JsonReader): ThemeDataModel {
        reader.beginObject()
        var id: String? = null
        var createdAt: Date? = null
        var adminName: String? = null
        var nameOverseas: TranslationTypeDataModel? = null
        var titleOverseas: TranslationTypeDataModel? = null
        var colors: ThemeColorTypeDataModel? = null
        var splashImage: String? = null
        var titleImage: ColorModeDataModel? = null
        var recommendGroupOnly: Boolean? = null
        var groupOnly: Boolean? = null
        var bestFriendOnly: Boolean? = null
        var isForSale: Boolean? = null
        var minVersion: String? = null
        var enabled: Boolean? = null
        var iconImage: String? = null
        var iconId: String? = null
        var storeUrl: String? = null
        var group: List<StarGroupTypeDataModel>? = null
        while (reader.hasNext()) {
            // -1 is the only result handled outside the option indices 0 to 17.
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
                    createdAt = dateAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw JsonFieldErrors.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                2 -> {
                    adminName = stringAdapter.fromJson(reader)
                    if (adminName == null) {
                        throw JsonFieldErrors.unexpectedNull("adminName", "adminName", reader)
                    }
                }
                3 -> {
                    nameOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    if (nameOverseas == null) {
                        throw JsonFieldErrors.unexpectedNull("nameOverseas", "nameOverseas", reader)
                    }
                }
                4 -> {
                    titleOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    if (titleOverseas == null) {
                        throw JsonFieldErrors.unexpectedNull("titleOverseas", "titleOverseas", reader)
                    }
                }
                5 -> {
                    colors = themeColorTypeDataModelAdapter.fromJson(reader)
                    if (colors == null) {
                        throw JsonFieldErrors.unexpectedNull("colors", "colors", reader)
                    }
                }
                6 -> {
                    splashImage = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    titleImage = colorModeDataModelAdapter.fromJson(reader)
                    if (titleImage == null) {
                        throw JsonFieldErrors.unexpectedNull("titleImage", "titleImage", reader)
                    }
                }
                8 -> {
                    recommendGroupOnly = booleanAdapter.fromJson(reader)
                    if (recommendGroupOnly == null) {
                        throw JsonFieldErrors.unexpectedNull("recommendGroupOnly", "recommendGroupOnly", reader)
                    }
                }
                9 -> {
                    groupOnly = booleanAdapter.fromJson(reader)
                    if (groupOnly == null) {
                        throw JsonFieldErrors.unexpectedNull("groupOnly", "groupOnly", reader)
                    }
                }
                10 -> {
                    bestFriendOnly = booleanAdapter.fromJson(reader)
                    if (bestFriendOnly == null) {
                        throw JsonFieldErrors.unexpectedNull("bestFriendOnly", "bestFriendOnly", reader)
                    }
                }
                11 -> {
                    isForSale = nullableBooleanAdapter.fromJson(reader)
                }
                12 -> {
                    minVersion = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw JsonFieldErrors.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                14 -> {
                    iconImage = stringAdapter.fromJson(reader)
                    if (iconImage == null) {
                        throw JsonFieldErrors.unexpectedNull("iconImage", "iconImage", reader)
                    }
                }
                15 -> {
                    iconId = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    storeUrl = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    group = listOfStarGroupTypeDataModelAdapter.fromJson(reader)
                    if (group == null) {
                        throw JsonFieldErrors.unexpectedNull("group", "group", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order. When several required keys are missing, only the
        // first is reported, starting with id.
        if (id == null) {
            throw JsonFieldErrors.missingProperty("id", "id", reader)
        }
        if (createdAt == null) {
            throw JsonFieldErrors.missingProperty("createdAt", "createdAt", reader)
        }
        if (adminName == null) {
            throw JsonFieldErrors.missingProperty("adminName", "adminName", reader)
        }
        if (nameOverseas == null) {
            throw JsonFieldErrors.missingProperty("nameOverseas", "nameOverseas", reader)
        }
        if (titleOverseas == null) {
            throw JsonFieldErrors.missingProperty("titleOverseas", "titleOverseas", reader)
        }
        if (colors == null) {
            throw JsonFieldErrors.missingProperty("colors", "colors", reader)
        }
        if (titleImage == null) {
            throw JsonFieldErrors.missingProperty("titleImage", "titleImage", reader)
        }
        if (recommendGroupOnly == null) {
            throw JsonFieldErrors.missingProperty("recommendGroupOnly", "recommendGroupOnly", reader)
        }
        val recommendGroupOnly_ = recommendGroupOnly
        if (groupOnly == null) {
            throw JsonFieldErrors.missingProperty("groupOnly", "groupOnly", reader)
        }
        val groupOnly_ = groupOnly
        if (bestFriendOnly == null) {
            throw JsonFieldErrors.missingProperty("bestFriendOnly", "bestFriendOnly", reader)
        }
        val bestFriendOnly_ = bestFriendOnly
        if (enabled == null) {
            throw JsonFieldErrors.missingProperty("enabled", "enabled", reader)
        }
        val enabled_ = enabled
        if (iconImage == null) {
            throw JsonFieldErrors.missingProperty("iconImage", "iconImage", reader)
        }
        if (group == null) {
            throw JsonFieldErrors.missingProperty("group", "group", reader)
        }
        return ThemeDataModel(
            id = id,
            createdAt = createdAt,
            adminName = adminName,
            nameOverseas = nameOverseas,
            titleOverseas = titleOverseas,
            colors = colors,
            splashImage = splashImage,
            titleImage = titleImage,
            recommendGroupOnly = recommendGroupOnly_,
            groupOnly = groupOnly_,
            bestFriendOnly = bestFriendOnly_,
            isForSale = isForSale,
            minVersion = minVersion,
            enabled = enabled_,
            iconImage = iconImage,
            iconId = iconId,
            storeUrl = storeUrl,
            group = group
        )
    }

    /**
     * A null value throws instead of writing JSON null. Keys are written in the same order and
     * spelling as options, so the output reads back through fromJson. Nullable fields are passed
     * on even when null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ThemeDataModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("adminName")
        stringAdapter.toJson(writer, value_.adminName)
        writer.name("nameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.nameOverseas)
        writer.name("titleOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.titleOverseas)
        writer.name("colors")
        themeColorTypeDataModelAdapter.toJson(writer, value_.colors)
        writer.name("splashImage")
        nullableStringAdapter.toJson(writer, value_.splashImage)
        writer.name("titleImage")
        colorModeDataModelAdapter.toJson(writer, value_.titleImage)
        writer.name("recommendGroupOnly")
        booleanAdapter.toJson(writer, value_.recommendGroupOnly)
        writer.name("groupOnly")
        booleanAdapter.toJson(writer, value_.groupOnly)
        writer.name("bestFriendOnly")
        booleanAdapter.toJson(writer, value_.bestFriendOnly)
        writer.name("isForSale")
        nullableBooleanAdapter.toJson(writer, value_.isForSale)
        writer.name("minVersion")
        nullableStringAdapter.toJson(writer, value_.minVersion)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("iconImage")
        stringAdapter.toJson(writer, value_.iconImage)
        writer.name("iconId")
        nullableStringAdapter.toJson(writer, value_.iconId)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value_.storeUrl)
        writer.name("group")
        listOfStarGroupTypeDataModelAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
