/*
 * Converts FavoriteStarModel to and from a JSON object for Moshi. The constructor fetches value
 * adapters for strings, string lists, string-to-string maps and dates. fromJson collects the
 * twelve keys into locals in any order and requires id, imageUrl and adminName before building the
 * model. toJson writes all twelve keys in declaration order.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

class FavoriteStarModelJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteStarModel>() {
    /**
     * Indexes 0 to 11 follow this order, from "backgroundUrl" to "favoriteAddedAt", and the when
     * in fromJson relies on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("backgroundUrl", "id", "imageUrl", "keywords",
            "nameOverseas", "nick", "adminName", "profileUrl", "profileUrlThumbnail",
            "statusMessage", "defaultBackgroundUrl", "favoriteAddedAt")
    /**
     * Serves backgroundUrl, nick and the other optional strings. It comes from the same String
     * lookup as stringAdapter, so only the checks in fromJson make id, imageUrl and adminName
     * non-null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The parameterized List<String> type yields a collection adapter, and a JSON null for
     * keywords reads as null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")
    /**
     * Parameterized as Map<String, String>, so each value in nameOverseas is read with the String
     * adapter.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "nameOverseas")
    /**
     * Needs a Date adapter registered on the given Moshi, since Moshi has none built in; otherwise
     * construction throws.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "favoriteAddedAt")

    override fun fromJson(reader: JsonReader): FavoriteStarModel {
        reader.beginObject()

        // All locals start null; for id, imageUrl and adminName, a null left after the loop means
        // the key was absent.
        var backgroundUrl: String? = null
        var id: String? = null
        var imageUrl: String? = null
        var keywords: List<String>? = null
        var nameOverseas: Map<String, String>? = null
        var nick: String? = null
        var adminName: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var statusMessage: String? = null
        var defaultBackgroundUrl: String? = null
        var favoriteAddedAt: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                1 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                2 ->
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "imageUrl", reader)
                3 ->
                    keywords = nullableListOfStringAdapter.fromJson(reader)
                4 ->
                    nameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                // Unlike FanModel's nick, this one is optional, so a JSON null or an absent key
                // leaves it null.
                5 ->
                    nick = nullableStringAdapter.fromJson(reader)
                6 ->
                    adminName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adminName", "adminName", reader)
                7 ->
                    profileUrl = nullableStringAdapter.fromJson(reader)
                8 ->
                    profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                9 ->
                    statusMessage = nullableStringAdapter.fromJson(reader)
                10 ->
                    defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                11 ->
                    favoriteAddedAt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped. For {"id":"s","imageUrl":"i","adminName":"a","rank":3}, the
                    // rank entry is dropped and the nine other fields stay null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These run after endObject in the order id, imageUrl, adminName, so an object missing
        // both id and adminName reports id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (imageUrl == null) {
            throw Util.missingProperty("imageUrl", "imageUrl", reader)
        }
        if (adminName == null) {
            throw Util.missingProperty("adminName", "adminName", reader)
        }
        return FavoriteStarModel(backgroundUrl, id, imageUrl, keywords, nameOverseas, nick, adminName,
            profileUrl, profileUrlThumbnail, statusMessage, defaultBackgroundUrl, favoriteAddedAt)
    }

    /**
     * A null model throws, and callers wanting null output must wrap the adapter with nullSafe().
     * Null field values appear as JSON null only if the writer has serializeNulls on.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteStarModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("keywords")
        nullableListOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("nameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value_.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value_.nick)
        writer.name("adminName")
        stringAdapter.toJson(writer, value_.adminName)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
        writer.name("favoriteAddedAt")
        nullableDateAdapter.toJson(writer, value_.favoriteAddedAt)
        writer.endObject()
    }

    /**
     * Fixed label; the capacity 39 is its exact length.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(FavoriteStarModel)") }
}
