/*
 * Converts FriendModel to and from a JSON object with nineteen keys, using one delegate adapter
 * per value type, each resolved once from the supplied Moshi when the adapter is built. fromJson
 * walks the object's keys, turns each key into an index through the options table, and decodes the
 * value into a local variable. Once the object closes, it builds FriendModel and fails if any of
 * the four required keys (adminName, dDay, id, type) never appeared. toJson writes the same keys
 * in the same order. The instance keeps only the options and delegates, with no per-call state.
 */
package com.mimeza.fromm.data.fan.model

import com.mimeza.fromm.data.datasource.network.model.StarGroupTypeDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.util.Date

/**
 * JSON Adapter
 */
class FriendModelJsonAdapter(moshi: Moshi) : JsonAdapter<FriendModel>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches in
     * fromJson depend on it: "type" sits at position 12, so it lands in branch 12. Inserting or
     * reordering a key shifts every later index, so the branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addFriendAt",
        "adminName",
        "dDay",
        "id",
        "imageUrl",
        "lastLoginAt",
        "nameOverseas",
        "nick",
        "profileUrl",
        "profileUrlThumbnail",
        "statusMessage",
        "goodbyeAt",
        "type",
        "backgroundUrl",
        "defaultBackgroundUrl",
        "group",
        "storeUrl",
        "ticketMonth",
        "isAutoRenewal",
    )

    /**
     * Resolved once at construction, so the given Moshi must be able to adapt Date or construction
     * fails. The name argument only labels lookup errors, which lets this one adapter also serve
     * lastLoginAt and goodbyeAt.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "addFriendAt")

    /**
     * Shared by the required keys adminName, id and type; a null it returns is turned into an
     * exception in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "adminName")

    /**
     * Looked up by the primitive long class for the required dDay value.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "dDay")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "imageUrl")

    /**
     * The parameterized MutableMap<String, String> type gives nameOverseas a JSON object with
     * string keys and string values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java), emptySet(),
            "nameOverseas")

    /**
     * Each element of group is decoded by whatever adapter the Moshi instance holds for
     * StarGroupTypeDataModel.
     */
    private val nullableListOfArtiGroupModelAdapter: JsonAdapter<List<StarGroupTypeDataModel>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            StarGroupTypeDataModel::class.java), emptySet(), "group")

    /**
     * Boxed Integer and Boolean lookups let ticketMonth and isAutoRenewal carry null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "ticketMonth")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isAutoRenewal")

    /**
     * Writes all nineteen names, including those whose value is null; a JsonWriter drops a name
     * with a null value unless it is set to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value: FriendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addFriendAt")
        nullableDateAdapter.toJson(writer, value.addFriendAt)
        writer.name("adminName")
        stringAdapter.toJson(writer, value.adminName)
        writer.name("dDay")
        longAdapter.toJson(writer, value.dDay)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("lastLoginAt")
        nullableDateAdapter.toJson(writer, value.lastLoginAt)
        writer.name("nameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.name("goodbyeAt")
        nullableDateAdapter.toJson(writer, value.goodbyeAt)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value.defaultBackgroundUrl)
        writer.name("group")
        nullableListOfArtiGroupModelAdapter.toJson(writer, value.group)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value.storeUrl)
        writer.name("ticketMonth")
        nullableIntAdapter.toJson(writer, value.ticketMonth)
        writer.name("isAutoRenewal")
        nullableBooleanAdapter.toJson(writer, value.isAutoRenewal)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): FriendModel {
        reader.beginObject()
        var addFriendAt: Date? = null
        var adminName: String? = null
        var dDay: Long? = null
        var id: String? = null
        var imageUrl: String? = null
        var lastLoginAt: Date? = null
        var nameOverseas: Map<String, String>? = null
        var nick: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var statusMessage: String? = null
        var goodbyeAt: Date? = null
        var type: String? = null
        var backgroundUrl: String? = null
        var defaultBackgroundUrl: String? = null
        var group: List<StarGroupTypeDataModel>? = null
        var storeUrl: String? = null
        var ticketMonth: Int? = null
        var isAutoRenewal: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addFriendAt = nullableDateAdapter.fromJson(reader)
                // A JSON null for a required key fails right away, and the error carries the
                // reader's current path instead of waiting for the missing-key check.
                1 -> adminName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adminName",
                        "adminName",
                        reader)
                2 -> dDay = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dDay",
                        "dDay",
                        reader)
                3 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id",
                        "id",
                        reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> lastLoginAt = nullableDateAdapter.fromJson(reader)
                6 -> nameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                7 -> nick = nullableStringAdapter.fromJson(reader)
                8 -> profileUrl = nullableStringAdapter.fromJson(reader)
                9 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                10 -> statusMessage = nullableStringAdapter.fromJson(reader)
                11 -> goodbyeAt = nullableDateAdapter.fromJson(reader)
                12 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type",
                        "type",
                        reader)
                13 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                14 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                15 -> group = nullableListOfArtiGroupModelAdapter.fromJson(reader)
                16 -> storeUrl = nullableStringAdapter.fromJson(reader)
                17 -> ticketMonth = nullableIntAdapter.fromJson(reader)
                18 -> isAutoRenewal = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // When selectName finds no match it leaves the name unconsumed, so both the
                    // name and its value must be skipped: {"extra":[1,2]} is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, which a caller that
        // reads friends as list elements relies on.
        reader.endObject()
        // Required values are checked in argument order, so when several are absent the error
        // names adminName first. An object holding adminName, dDay and id but no type fails at
        // type, while absent optional keys simply stay null.
        return FriendModel(
            addFriendAt = addFriendAt,
            adminName = adminName ?: throw Util.missingProperty("adminName",
                "adminName",
                reader),
            dDay = dDay ?: throw Util.missingProperty("dDay",
                "dDay",
                reader),
            id = id ?: throw Util.missingProperty("id",
                "id",
                reader),
            imageUrl = imageUrl,
            lastLoginAt = lastLoginAt,
            nameOverseas = nameOverseas,
            nick = nick,
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            statusMessage = statusMessage,
            goodbyeAt = goodbyeAt,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            backgroundUrl = backgroundUrl,
            defaultBackgroundUrl = defaultBackgroundUrl,
            group = group,
            storeUrl = storeUrl,
            ticketMonth = ticketMonth,
            isAutoRenewal = isAutoRenewal
        )
    }

    override fun toString(): String {
        // A capacity of 33 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 11
        // for "FriendModel" and 1 for ')'.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("FriendModel").append(')')
        }
    }
}
