package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

/**
 * Reads and writes StarDataModel. id, adminName, nameOverseas, group, keywords, serviceStartAt and
 * addBestFriendOnly are required; the other fields may be absent or null.
 */
class StarDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StarDataModel>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this exact order. Adding or moving a name means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "adminName", "nameOverseas", "nick", "profileUrl", "profileUrlThumbnail", "backgroundUrl", "defaultBackgroundUrl", "representativeProfileUrl", "storeUrl", "statusMessage", "group", "keywords", "serviceStartAt", "addBestFriendOnly")

    /**
     * Adapters are looked up once, when this adapter is built, so a Moshi lacking one of these
     * types fails at construction rather than during a parse. The last argument names the property
     * in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> = moshi.adapter(TranslationTypeDataModel::class.java, emptySet(), "nameOverseas")

    /**
     * Shared by all eight optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nick")

    private val listOfStarGroupTypeDataModelAdapter: JsonAdapter<List<StarGroupTypeDataModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StarGroupTypeDataModel::class.java), emptySet(),
            "group")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "keywords")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "serviceStartAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "addBestFriendOnly")

    /**
     * 35 is the character count of the literal.
     */
    override fun toString(): String = HashCombiner.buildString(35, "GeneratedJsonAdapter(StarDataModel)")

    override fun fromJson(reader: JsonReader): StarDataModel {
        reader.beginObject()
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
        var group: List<StarGroupTypeDataModel>? = null
        var keywords: List<String>? = null
        var serviceStartAt: Date? = null
        var addBestFriendOnly: Boolean? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(
                    options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays aligned on
                    // the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null on a required field fails here. An absent field is only
                // caught after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("id", "id", reader)
                1 -> adminName = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("adminName", "adminName", reader)
                2 -> nameOverseas = translationTypeDataModelAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("nameOverseas", "nameOverseas", reader)
                // For optional fields, an explicit null and an absent key both leave the property
                // null.
                3 -> nick = nullableStringAdapter.fromJson(reader)
                4 -> profileUrl = nullableStringAdapter.fromJson(reader)
                5 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                6 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                7 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                8 -> representativeProfileUrl = nullableStringAdapter.fromJson(reader)
                9 -> storeUrl = nullableStringAdapter.fromJson(reader)
                10 -> statusMessage = nullableStringAdapter.fromJson(reader)
                11 -> group = listOfStarGroupTypeDataModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("group", "group", reader)
                12 -> keywords = listOfStringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("keywords", "keywords", reader)
                13 -> serviceStartAt = dateAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("serviceStartAt", "serviceStartAt", reader)
                14 ->  addBestFriendOnly = booleanAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("addBestFriendOnly", "addBestFriendOnly", reader)
            }
        }
        reader.endObject()
        // Required fields that were never seen throw missingProperty. For example, a payload
        // without "group" fails even when every other field is present.
        return StarDataModel(id = id ?: throw JsonFieldErrors.missingProperty("id", "id", reader),
                adminName = adminName ?: throw JsonFieldErrors.missingProperty("adminName", "adminName", reader),
                nameOverseas =
                        nameOverseas ?: throw JsonFieldErrors.missingProperty("nameOverseas", "nameOverseas", reader),
                nick = nick,
                profileUrl =
                        profileUrl,
                profileUrlThumbnail = profileUrlThumbnail,
                backgroundUrl =
                        backgroundUrl,
                defaultBackgroundUrl = defaultBackgroundUrl,
                representativeProfileUrl = representativeProfileUrl,
                storeUrl =
                        storeUrl,
                statusMessage = statusMessage,
                group = group ?: throw JsonFieldErrors.missingProperty("group", "group", reader),
                keywords =
                        keywords ?: throw JsonFieldErrors.missingProperty("keywords", "keywords", reader),
                serviceStartAt =
                        serviceStartAt ?: throw JsonFieldErrors.missingProperty("serviceStartAt", "serviceStartAt",
                                reader),
                addBestFriendOnly =
                        addBestFriendOnly ?: throw JsonFieldErrors.missingProperty("addBestFriendOnly", "addBestFriendOnly", reader))
    }

    /**
     * A null value is rejected rather than written as JSON null. Callers that need null output
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StarDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order. Null optional fields go through
        // nullableStringAdapter, and JsonWriter drops those pairs unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("adminName")
        stringAdapter.toJson(writer, value_.adminName)
        writer.name("nameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value_.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
        writer.name("representativeProfileUrl")
        nullableStringAdapter.toJson(writer, value_.representativeProfileUrl)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value_.storeUrl)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("group")
        listOfStarGroupTypeDataModelAdapter.toJson(writer, value_.group)
        writer.name("keywords")
        listOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("serviceStartAt")
        dateAdapter.toJson(writer, value_.serviceStartAt)
        writer.name("addBestFriendOnly")
        booleanAdapter.toJson(writer, value_.addBestFriendOnly)
        writer.endObject()
    }
}
