package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Reads and writes ArtiThemeModel as a JSON object with seventeen keys. Each key matches the
 * constructor property of the same name.
 */
class ArtiThemeModelJsonAdapter(moshi: Moshi) : JsonAdapter<ArtiThemeModel>() {
    /**
     * The index order here is the contract with the when branches in fromJson, from "adminName" at
     * 0 to "storeUrl" at 16. Inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adminName",
        "groupOnly", "colors", "createdAt", "enabled", "group", "iconImage", "iconId", "id",
        "minVersion", "nameOverseas", "recommendGroupOnly", "splashImage", "titleImage",
        "titleOverseas", "bestFriendOnly", "storeUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "adminName")

    /**
     * One adapter serves groupOnly, enabled and recommendGroupOnly. The name passed is only the
     * first property that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "groupOnly")

    private val nullableColorsAdapter: JsonAdapter<ArtiThemeModel.Colors?> =
        moshi.adapter(ArtiThemeModel.Colors::class.java, emptySet(), "colors")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "createdAt")

    private val listOfArtiGroupModelAdapter: JsonAdapter<List<ArtiGroupModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArtiGroupModel::class.java),
            emptySet(), "group")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "iconId")

    /**
     * This is the same map type as nullableMapOfStringStringAdapter, but typed non-null so that
     * nameOverseas rejects a JSON null.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "nameOverseas")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "titleImage")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bestFriendOnly")

    /**
     * Required properties fail in two ways. An explicit JSON null throws unexpectedNull at once,
     * and an absent key throws missingProperty after the object ends. Optional properties read as
     * null either way. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArtiThemeModel {
        var adminName: String? = null
        var groupOnly: Boolean? = null
        var colors: ArtiThemeModel.Colors? = null
        var createdAt: Date? = null
        var enabled: Boolean? = null
        var group: List<ArtiGroupModel>? = null
        var iconImage: String? = null
        var iconId: String? = null
        var id: String? = null
        var minVersion: String? = null
        var nameOverseas: Map<String, String>? = null
        var recommendGroupOnly: Boolean? = null
        var splashImage: String? = null
        var titleImage: Map<String, String>? = null
        var titleOverseas: Map<String, String>? = null
        var bestFriendOnly: Boolean? = null
        var storeUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other name.
            when (reader.selectName(this.options)) {
                0 -> {
                    adminName = this.stringAdapter.fromJson(reader)
                    if (adminName == null) {
                        throw Util.unexpectedNull("adminName", "adminName", reader)
                    }
                }

                1 -> {
                    groupOnly = this.booleanAdapter.fromJson(reader)
                    if (groupOnly == null) {
                        throw Util.unexpectedNull("groupOnly", "groupOnly", reader)
                    }
                }

                2 -> colors = this.nullableColorsAdapter.fromJson(reader)
                3 -> {
                    createdAt = this.dateAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }

                4 -> {
                    enabled = this.booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }

                5 -> {
                    group = this.listOfArtiGroupModelAdapter.fromJson(reader)
                    if (group == null) {
                        throw Util.unexpectedNull("group", "group", reader)
                    }
                }

                6 -> {
                    iconImage = this.stringAdapter.fromJson(reader)
                    if (iconImage == null) {
                        throw Util.unexpectedNull("iconImage", "iconImage", reader)
                    }
                }

                7 -> iconId = this.nullableStringAdapter.fromJson(reader)
                8 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                9 -> minVersion = this.nullableStringAdapter.fromJson(reader)
                10 -> {
                    nameOverseas = this.mapOfStringStringAdapter.fromJson(reader)
                    if (nameOverseas == null) {
                        throw Util.unexpectedNull("nameOverseas", "nameOverseas", reader)
                    }
                }

                11 -> {
                    recommendGroupOnly = this.booleanAdapter.fromJson(reader)
                    if (recommendGroupOnly == null) {
                        throw Util.unexpectedNull("recommendGroupOnly", "recommendGroupOnly",
                            reader)
                    }
                }

                12 -> splashImage = this.nullableStringAdapter.fromJson(reader)
                13 -> titleImage = this.nullableMapOfStringStringAdapter.fromJson(reader)
                14 -> titleOverseas = this.nullableMapOfStringStringAdapter.fromJson(reader)
                15 -> bestFriendOnly = this.nullableBooleanAdapter.fromJson(reader)
                16 -> storeUrl = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, name first and then value, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building means every key has been seen, so the missing checks
        // only fire for keys that are truly absent.
        reader.endObject()
        return ArtiThemeModel(
            adminName = adminName ?:
                throw Util.missingProperty("adminName", "adminName", reader),
            groupOnly = groupOnly ?:
                throw Util.missingProperty("groupOnly", "groupOnly", reader),
            colors = colors,
            createdAt = createdAt ?:
                throw Util.missingProperty("createdAt", "createdAt", reader),
            enabled = enabled ?:
                throw Util.missingProperty("enabled", "enabled", reader),
            group = group ?:
                throw Util.missingProperty("group", "group", reader),
            iconImage = iconImage ?:
                throw Util.missingProperty("iconImage", "iconImage", reader),
            iconId = iconId,
            id = id ?:
                throw Util.missingProperty("id", "id", reader),
            minVersion = minVersion,
            nameOverseas = nameOverseas ?:
                throw Util.missingProperty("nameOverseas", "nameOverseas", reader),
            recommendGroupOnly = recommendGroupOnly ?:
                throw Util.missingProperty("recommendGroupOnly", "recommendGroupOnly", reader),
            splashImage = splashImage,
            titleImage = titleImage,
            titleOverseas = titleOverseas,
            bestFriendOnly = bestFriendOnly,
            storeUrl = storeUrl
        )
    }

    /**
     * A null model is rejected here, so callers that may pass null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ArtiThemeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nullable ones included. Whether a null value actually appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("adminName")
        this.stringAdapter.toJson(writer, value.adminName)
        writer.name("groupOnly")
        this.booleanAdapter.toJson(writer, value.groupOnly)
        writer.name("colors")
        this.nullableColorsAdapter.toJson(writer, value.colors)
        writer.name("createdAt")
        this.dateAdapter.toJson(writer, value.createdAt)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value.enabled)
        writer.name("group")
        this.listOfArtiGroupModelAdapter.toJson(writer, value.group)
        writer.name("iconImage")
        this.stringAdapter.toJson(writer, value.iconImage)
        writer.name("iconId")
        this.nullableStringAdapter.toJson(writer, value.iconId)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("minVersion")
        this.nullableStringAdapter.toJson(writer, value.minVersion)
        writer.name("nameOverseas")
        this.mapOfStringStringAdapter.toJson(writer, value.nameOverseas)
        writer.name("recommendGroupOnly")
        this.booleanAdapter.toJson(writer, value.recommendGroupOnly)
        writer.name("splashImage")
        this.nullableStringAdapter.toJson(writer, value.splashImage)
        writer.name("titleImage")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.titleImage)
        writer.name("titleOverseas")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.titleOverseas)
        writer.name("bestFriendOnly")
        this.nullableBooleanAdapter.toJson(writer, value.bestFriendOnly)
        writer.name("storeUrl")
        this.nullableStringAdapter.toJson(writer, value.storeUrl)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "ArtiThemeModel" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArtiThemeModel").append(')')
    }
}
