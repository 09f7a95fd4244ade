/*
 * Converts between a JSON object and AgoraLiveRoomDataModel with Moshi's streaming reader and
 * writer. The constructor resolves one delegate adapter per property type from the given Moshi,
 * and both directions reuse them, so the nested user and host objects go through their own
 * adapters. Reading collects each recognised property into a local variable and ignores unknown
 * names. Only after the closing brace does it check that every required property arrived. Writing
 * emits all ten names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AgoraLiveRoomDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AgoraLiveRoomDataModel>() {
    /**
     * The position of each name here is the index selectName returns, and the when-branches in
     * fromJson depend on it, so adding or reordering a name without renumbering those branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "targets",
            "createdAt", "startedAt", "liveOrientation", "user", "host", "encryptionKey",
            "encryptionSalt")

    /**
     * One String adapter serves id, title, encryptionKey and encryptionSalt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "targets")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "createdAt")

    /**
     * Long::class.javaObjectType requests the boxed type, so this adapter can yield null for
     * startedAt, unlike longAdapter, which uses primitive long for the required createdAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "startedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "liveOrientation")

    private val agoraLiveUserDataModelAdapter: JsonAdapter<AgoraLiveUserDataModel> =
            moshi.adapter(AgoraLiveUserDataModel::class.java, emptySet(), "user")

    private val agoraLiveHostDataModelAdapter: JsonAdapter<AgoraLiveHostDataModel> =
            moshi.adapter(AgoraLiveHostDataModel::class.java, emptySet(), "host")

    /**
     * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AgoraLiveRoomDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AgoraLiveRoomDataModel {
        // Every local starts as null so the end of fromJson can tell a property that never
        // appeared from one that did; a repeated key simply overwrites the earlier value.
        var id: String? = null
        var title: String? = null
        var targets: List<String>? = null
        var createdAt: Long? = null
        var startedAt: Long? = null
        var liveOrientation: String? = null
        var user: AgoraLiveUserDataModel? = null
        var host: AgoraLiveHostDataModel? = null
        var encryptionKey: String? = null
        var encryptionSalt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A required property given an explicit JSON null fails here, with its name and
                // the reader path, before the missing-property check is reached.
                0 -> id = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                2 -> targets = this.listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("targets", "targets", reader)
                3 -> createdAt = this.longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                // An absent key and an explicit null both leave startedAt and liveOrientation
                // null, so the model cannot tell the two apart.
                4 -> startedAt = this.nullableLongAdapter.fromJson(reader)
                5 -> liveOrientation = this.nullableStringAdapter.fromJson(reader)
                6 -> user = this.agoraLiveUserDataModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("user", "user", reader)
                7 -> host = this.agoraLiveHostDataModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("host", "host", reader)
                8 -> encryptionKey = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("encryptionKey", "encryptionKey", reader)
                9 -> encryptionSalt = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("encryptionSalt", "encryptionSalt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue; an unknown key such as "viewerCount" lands here and its whole
                    // value, even a nested object, is discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required property that never appeared throws here, after endObject, so a payload
        // lacking only encryptionSalt is read in full and then rejected.
        return AgoraLiveRoomDataModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            targets = targets ?: throw Util.missingProperty("targets", "targets",
                    reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                    reader),
            startedAt = startedAt,
            liveOrientation = liveOrientation,
            user = user ?: throw Util.missingProperty("user", "user", reader),
            host = host ?: throw Util.missingProperty("host", "host", reader),
            encryptionKey = encryptionKey ?: throw Util.missingProperty("encryptionKey",
                    "encryptionKey", reader),
            encryptionSalt = encryptionSalt ?: throw Util.missingProperty("encryptionSalt",
                    "encryptionSalt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AgoraLiveRoomDataModel?) {
        // Null is refused rather than written as JSON null; a nullSafe() wrapper around this
        // adapter handles a null room.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("targets")
        this.listOfStringAdapter.toJson(writer, value.targets)
        writer.name("createdAt")
        this.longAdapter.toJson(writer, value.createdAt)
        writer.name("startedAt")
        // For a null startedAt, Moshi's JsonWriter drops the name together with the null value
        // unless serializeNulls is enabled.
        this.nullableLongAdapter.toJson(writer, value.startedAt)
        writer.name("liveOrientation")
        this.nullableStringAdapter.toJson(writer, value.liveOrientation)
        writer.name("user")
        this.agoraLiveUserDataModelAdapter.toJson(writer, value.user)
        writer.name("host")
        this.agoraLiveHostDataModelAdapter.toJson(writer, value.host)
        writer.name("encryptionKey")
        this.stringAdapter.toJson(writer, value.encryptionKey)
        writer.name("encryptionSalt")
        this.stringAdapter.toJson(writer, value.encryptionSalt)
        writer.endObject()
    }
}
