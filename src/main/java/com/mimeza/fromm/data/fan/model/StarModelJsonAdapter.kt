/*
 * Reads and writes StarModel as a flat JSON object whose keys match the property names. The
 * constructor gets one delegate adapter per distinct property type from the given Moshi instance,
 * and fromJson and toJson send each key through the matching delegate. Reading collects values
 * into nullable locals and skips unknown keys. It builds the model only after the object ends, and
 * throws if any of the three required strings is null or absent. Writing emits all fourteen keys
 * in the declared order.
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

class StarModelJsonAdapter(moshi: Moshi) : JsonAdapter<StarModel>() {
    /**
     * selectName returns a key's position in this list, so indices 0 through 13 must stay aligned
     * with the when branches in fromJson. Inserting a key here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundUrl", "id", "imageUrl", "keywords", "nameOverseas",
        "nick", "adminName", "profileUrl", "profileUrlThumbnail", "statusMessage",
        "defaultBackgroundUrl", "isFavorite", "createdAt", "group"
    )
    /**
     * This one adapter is shared by all six nullable string properties: backgroundUrl, nick,
     * profileUrl, profileUrlThumbnail, statusMessage and defaultBackgroundUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "backgroundUrl"
    )
    /**
     * Serves id, imageUrl and adminName; each call site turns a JSON null read through it into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "keywords"
    )
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "nameOverseas"
    )
    /**
     * Boolean::class.javaObjectType is the boxed java.lang.Boolean, so this delegate accepts a
     * JSON null instead of rejecting it as a primitive boolean adapter would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFavorite"
    )
    /**
     * The given Moshi must have a Date adapter registered, since Moshi has no built-in one for
     * this platform type and the lookup would throw here during construction.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "createdAt"
    )
    private val nullableListOfArtiGroupModelAdapter: JsonAdapter<List<StarGroupTypeDataModel>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StarGroupTypeDataModel::class.java),
        emptySet(),
        "group"
    )
    override fun fromJson(reader: JsonReader): StarModel {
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
        var isFavorite: Boolean? = null
        var createdAt: Date? = null
        var group: List<StarGroupTypeDataModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails at once, and the error names the
                // key and the reader's path.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrl",
                    "imageUrl",
                    reader
                )
                3 -> keywords = nullableListOfStringAdapter.fromJson(reader)
                4 -> nameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                5 -> nick = nullableStringAdapter.fromJson(reader)
                6 -> adminName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adminName",
                    "adminName",
                    reader
                )
                7 -> profileUrl = nullableStringAdapter.fromJson(reader)
                8 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                9 -> statusMessage = nullableStringAdapter.fromJson(reader)
                10 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                // A nullable key simply keeps null when its JSON value is null, and a repeated key
                // overwrites the earlier value.
                11 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                12 -> createdAt = nullableDateAdapter.fromJson(reader)
                13 -> group = nullableListOfArtiGroupModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After selectName returns -1 the name is still unread, so skipName must come
                    // before skipValue, which then consumes the whole value including any nested
                    // structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are detected only here, after endObject; optional ones
        // that never appeared stay null.
        return StarModel(
            backgroundUrl = backgroundUrl,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty(
                "imageUrl",
                "imageUrl",
                reader
            ),
            keywords = keywords,
            nameOverseas = nameOverseas,
            nick = nick,
            adminName = adminName ?: throw Util.missingProperty("adminName", "adminName", reader),
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            statusMessage = statusMessage,
            defaultBackgroundUrl = defaultBackgroundUrl,
            isFavorite = isFavorite,
            createdAt = createdAt,
            group = group
        )
    }

    override fun toJson(writer: JsonWriter, value: StarModel?) {
        if (value == null) {
            // Only non-null models are written; writing a nullable model needs the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("backgroundUrl")
        // Null optional values go to the delegate as null. With the writer's default
        // serializeNulls off, both the name and the value are left out of the output.
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("keywords")
        nullableListOfStringAdapter.toJson(writer, value.keywords)
        writer.name("nameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value.nick)
        writer.name("adminName")
        stringAdapter.toJson(writer, value.adminName)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value.defaultBackgroundUrl)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value.isFavorite)
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("group")
        nullableListOfArtiGroupModelAdapter.toJson(writer, value.group)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
     * plus 9 for StarModel plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StarModel") .append(')')
    }
}
