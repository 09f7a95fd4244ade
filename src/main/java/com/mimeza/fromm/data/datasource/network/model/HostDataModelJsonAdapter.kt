/*
 * Converts between a JSON object and a HostDataModel using Moshi's streaming reader and writer.
 * Each field's value is handled by one of three nested adapters, which are looked up from the
 * given Moshi when the adapter is constructed. fromJson collects the fields into local variables
 * in whatever order they arrive. After the object closes it checks that every required field was
 * seen. toJson writes all nine fields back under the same names in one fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

class HostDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HostDataModel>() {

    /**
     * selectName returns the position of a matched name in this list, and the when branches in
     * fromJson match on that position. Reordering or inserting names here without renumbering
     * those branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId", "userType", "defaultProfileUrl", "profileUrl", "profileUrlThumbnail",
        "defaultNameOverseas", "nameAdmin", "nick", "relationship"
    )

    /**
     * This single adapter serves every required string field (userId, userType, defaultProfileUrl,
     * nameAdmin, nick, relationship), not just userId.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    /**
     * Used only for profileUrl and profileUrlThumbnail, whose branches below accept a JSON null
     * without throwing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "profileUrl")
    /**
     * Reads the nested defaultNameOverseas object, which is a required field.
     */
    private val translationTypeDataModelAdapter =
        moshi.adapter<TranslationTypeDataModel>(TranslationTypeDataModel::class.java, emptySet(), "defaultNameOverseas")

    override fun toString(): String = "GeneratedJsonAdapter(HostDataModel)"

    override fun fromJson(reader: JsonReader): HostDataModel {
        reader.beginObject()

        // Every local starts as null so that after the loop a null still means the key never
        // appeared. If a key repeats, the later value overwrites the earlier one.
        var userId: String? = null
        var userType: String? = null
        var defaultProfileUrl: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var defaultNameOverseas: TranslationTypeDataModel? = null
        var nameAdmin: String? = null
        var nick: String? = null
        var relationship: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once with
                // unexpectedNull, before the rest of the object is read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("userId",
                        "userId", reader)
                1 -> userType = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("userType", "userType",
                        reader)
                2 -> defaultProfileUrl = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull(
                        "defaultProfileUrl",
                        "defaultProfileUrl",
                        reader)
                // A null or absent profileUrl simply stays null; it is never checked after the
                // loop.
                3 -> profileUrl = nullableStringAdapter.fromJson(reader)
                4 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                5 -> defaultNameOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull(
                        "defaultNameOverseas", "defaultNameOverseas", reader
                    )
                6 -> nameAdmin = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("nameAdmin",
                        "nameAdmin", reader)
                7 -> nick = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("nick", "nick", reader)
                8 -> relationship = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("relationship",
                        "relationship", reader)
                -1 -> {
                    // Any name not in options yields -1. Both the name and its value must be
                    // skipped to keep the reader aligned on the next key, so unknown keys are
                    // tolerated and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace; a caller reading an enclosing array or object depends on
        // this.
        reader.endObject()

        // These checks catch required keys that never appeared at all, as opposed to keys present
        // with null. For example, an object lacking "nick" passes the loop and fails here with
        // missingProperty. profileUrl and profileUrlThumbnail are deliberately not checked.
        userId ?: throw JsonFieldErrors.missingProperty("userId", "userId",
                reader)
        userType ?: throw JsonFieldErrors.missingProperty("userType",
                "userType", reader)
        defaultProfileUrl ?: throw JsonFieldErrors.missingProperty(
                "defaultProfileUrl", "defaultProfileUrl", reader
        )
        defaultNameOverseas ?: throw JsonFieldErrors.missingProperty(
                "defaultNameOverseas", "defaultNameOverseas",
                reader
        )
        nameAdmin ?: throw JsonFieldErrors.missingProperty("nameAdmin",
                "nameAdmin", reader)
        nick ?: throw JsonFieldErrors.missingProperty("nick", "nick", reader)
        relationship ?: throw JsonFieldErrors.missingProperty("relationship",
                "relationship", reader)

        // By this point each required local has been smart-cast to non-null by the elvis checks
        // above.
        return HostDataModel(
            userId = userId,
            userType = userType,
            defaultProfileUrl = defaultProfileUrl,
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            defaultNameOverseas = defaultNameOverseas,
            nameAdmin = nameAdmin,
            nick = nick,
            relationship = relationship
        )
    }

    /**
     * A null HostDataModel is rejected outright; the exception message names nullSafe() as the way
     * to allow one.
     */
    override fun toJson(writer: JsonWriter, value: HostDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        // Each name() call must come before its value, or JsonWriter rejects the write. Null
        // profile URLs are passed to the nullable adapter, and whether their keys appear depends
        // on the writer's settings.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("userType")
        stringAdapter.toJson(writer, value.userType)
        writer.name("defaultProfileUrl")
        stringAdapter.toJson(writer, value.defaultProfileUrl)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)
        writer.name("defaultNameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value.defaultNameOverseas)
        writer.name("nameAdmin")
        stringAdapter.toJson(writer, value.nameAdmin)
        writer.name("nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("relationship")
        stringAdapter.toJson(writer, value.relationship)
        writer.endObject()
    }
}
