/*
 * Converts AgencyStarDataModel to and from JSON with Moshi, using child adapters fetched once from
 * the Moshi instance at construction. Reading matches each key against a fixed options table,
 * stores values in local nullable variables and skips unknown keys. The model is built only after
 * the object closes, so required fields are checked twice: for an explicit null while reading, and
 * for an absent key at the end. Writing emits every property under its key.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

class AgencyStarDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AgencyStarDataModel>() {
    /**
     * The index order here is what selectName returns, so case 0 is "id" and case 12 is "groups".
     * Adding or reordering a name means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "adminName",
        "nameOverseas",
        "nick",
        "profileUrl",
        "profileUrlThumbnail",
        "backgroundUrl",
        "defaultBackgroundUrl",
        "representativeProfileUrl",
        "storeUrl",
        "statusMessage",
        "sharedUrl",
        "groups",
    )

    /**
     * Shared by the four required strings; the trailing name is only what Moshi reports in its
     * errors.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val translationTypeDataModelAdapter =
        moshi.adapter<TranslationTypeDataModel>(TranslationTypeDataModel::class.java, emptySet(), "nameOverseas")
    /**
     * One adapter serves every optional string, so a JSON null is stored rather than rejected.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "nick")
    /**
     * Built from a parameterized List type so the StarGroupTypeDataModel element type reaches
     * Moshi.
     */
    private val nullableListOfStarGroupTypeDataModelAdapter = moshi.adapter<List<StarGroupTypeDataModel>?>(
        Types.newParameterizedType(List::class.java, StarGroupTypeDataModel::class.java),
        emptySet(),
        "groups",
    )

    override fun toString(): String = "GeneratedJsonAdapter(AgencyStarDataModel)"

    /**
     * Every slot starts null and stays null if its key never appears; a repeated key overwrites
     * the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): AgencyStarDataModel {
        var id: String? = null
        var adminName: String? = null
        var nameOverseas: TranslationTypeDataModel? = null
        var nick: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var backgroundUrl: String? = null
        var defaultBackgroundUrl: String? = null
        var representativeProfileUrl: String? = null
        var storeUrl: String? = null
        var statusMessage: String? = null
        var sharedUrl: String? = null
        var groups: List<StarGroupTypeDataModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key present with a null value fails here with unexpectedNull, e.g.
                // {"id":null} throws before the rest of the object is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("id", "id", reader)
                1 -> adminName = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("adminName", "adminName", reader)
                2 -> nameOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("nameOverseas", "nameOverseas", reader)
                // Optional fields take null directly, so {"nick":null} and an absent nick both end
                // as null.
                3 -> nick = nullableStringAdapter.fromJson(reader)
                4 -> profileUrl = nullableStringAdapter.fromJson(reader)
                5 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                6 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                7 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                8 -> representativeProfileUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull(
                        "representativeProfileUrl",
                        "representativeProfileUrl",
                        reader,
                    )
                9 -> storeUrl = nullableStringAdapter.fromJson(reader)
                10 -> statusMessage = nullableStringAdapter.fromJson(reader)
                11 -> sharedUrl = nullableStringAdapter.fromJson(reader)
                12 -> groups = nullableListOfStarGroupTypeDataModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared throw missingProperty here. For example, an object
        // with id, adminName and nameOverseas but no representativeProfileUrl fails on that
        // argument, while the optional fields pass through as null.
        return AgencyStarDataModel(
            id = id ?: throw JsonFieldErrors.missingProperty("id", "id", reader),
            adminName = adminName ?: throw JsonFieldErrors.missingProperty("adminName", "adminName", reader),
            nameOverseas = nameOverseas ?: throw JsonFieldErrors.missingProperty(
                "nameOverseas",
                "nameOverseas",
                reader,
            ),
            nick = nick,
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            backgroundUrl = backgroundUrl,
            defaultBackgroundUrl = defaultBackgroundUrl,
            representativeProfileUrl = representativeProfileUrl ?: throw JsonFieldErrors.missingProperty(
                "representativeProfileUrl",
                "representativeProfileUrl",
                reader,
            ),
            storeUrl = storeUrl,
            statusMessage = statusMessage,
            sharedUrl = sharedUrl,
            groups = groups,
        )
    }

    /**
     * Rejects a null model outright; callers needing null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AgencyStarDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All thirteen keys are written in options order; null optional values become a JSON null,
        // which the writer's serializeNulls setting keeps or drops.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("adminName")
        stringAdapter.toJson(writer, value.adminName)
        writer.name("nameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value.defaultBackgroundUrl)
        writer.name("representativeProfileUrl")
        stringAdapter.toJson(writer, value.representativeProfileUrl)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value.storeUrl)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.name("sharedUrl")
        nullableStringAdapter.toJson(writer, value.sharedUrl)
        writer.name("groups")
        nullableListOfStarGroupTypeDataModelAdapter.toJson(writer, value.groups)
        writer.endObject()
    }
}
