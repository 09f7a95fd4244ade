/*
 * Converts an AgoraLiveHostDataModel to and from a JSON object with three required keys. The Moshi
 * adapters for String and for the nickname map are resolved once in the constructor and reused on
 * every call. Reading matches each key against a prebuilt table, rejects an explicit null at once,
 * and after the object ends rejects any key that never appeared. Writing emits userId, nickname
 * and profileUrl in that order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AgoraLiveHostDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgoraLiveHostDataModel>() {
    /**
     * selectName returns positions 0, 1 and 2 from this list, which fromJson's branches use to
     * pick userId, nickname and profileUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname", "profileUrl")

    /**
     * One String adapter serves both userId and profileUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * The value type is plain String because Java's type system cannot mark it nullable, so the
     * same Map<String, String> type also serves Map<String, String?>.
     */
    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "nickname",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: AgoraLiveHostDataModel?,
    ) {
        // Only a non-null value can be written; a nullable host needs nullSafe() around this
        // adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("nickname")
        mapOfStringNullableStringAdapter.toJson(writer, value_.nickname)

        writer.name("profileUrl")
        stringAdapter.toJson(writer, value_.profileUrl)
        writer.endObject()
    }

    /**
     * Each local stays null until its key is read. Unknown keys are skipped, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AgoraLiveHostDataModel {
        var userId: String? = null
        var nickname: Map<String, String?>? = null
        var profileUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)

            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0, 1, 2 -> {
                    when (index) {
                        0 -> {
                            userId = stringAdapter.fromJson(reader)
                            // A key that is present with a JSON null value fails here through
                            // unexpectedNull, such as {"userId":null}.
                            userId ?: throw Util.unexpectedNull(
                                "userId",
                                "userId",
                                reader,
                            )
                        }

                        1 -> {
                            nickname = mapOfStringNullableStringAdapter.fromJson(reader)
                            nickname ?: throw Util.unexpectedNull(
                                "nickname",
                                "nickname",
                                reader,
                            )
                        }

                        2 -> {
                            profileUrl = stringAdapter.fromJson(reader)
                            profileUrl ?: throw Util.unexpectedNull(
                                "profileUrl",
                                "profileUrl",
                                reader,
                            )
                        }
                    }
                }
            }
        }
        reader.endObject()

        // A key that never appeared fails through missingProperty, so {"userId":"a","nickname":{}}
        // throws for profileUrl.
        return AgoraLiveHostDataModel(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            profileUrl = profileUrl ?: throw Util.missingProperty("profileUrl", "profileUrl", reader),
        )
    }

    /**
     * The capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for
     * "AgoraLiveHostDataModel" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(").append("AgoraLiveHostDataModel").append(')') }
}
