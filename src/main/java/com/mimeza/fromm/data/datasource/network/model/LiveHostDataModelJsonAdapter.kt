/*
 * Converts between a JSON object and a LiveHostDataModel. fromJson reads userId and profileUrl as
 * required strings and nickname as a JSON object of string values. It skips other keys and, after
 * the object closes, fails if any of the three is absent. toJson writes the same three keys in a
 * fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

class LiveHostDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveHostDataModel>() {

    /**
     * The when branches depend on this order: 0 is userId, 1 is nickname, 2 is profileUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname",
        "profileUrl")

    /**
     * Shared by userId and profileUrl.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    /**
     * The parameterized type is Map<String, String>, so Moshi resolves a map adapter. For example,
     * {"a":"b"} becomes a one-entry map.
     */
    private val mapOfStringNullableStringAdapter =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "nickname")

    override fun toString(): String = "GeneratedJsonAdapter(LiveHostDataModel)"

    override fun fromJson(reader: JsonReader): LiveHostDataModel {
        reader.beginObject()

        var userId: String? = null
        var nickname: Map<String, String>? = null
        var profileUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three fields throws at once via unexpectedNull.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("userId", "userId",
                        reader)
                1 -> nickname = mapOfStringNullableStringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("nickname", "nickname",
                        reader)
                2 -> profileUrl = stringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("profileUrl",
                        "profileUrl", reader)
                -1 -> {
                    // Both the unknown name and its value are skipped so reading stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks catch keys that never appeared; by this point each local is non-null for
        // the constructor call.
        userId ?: throw JsonFieldErrors.missingProperty("userId", "userId",
                reader)
        nickname ?: throw JsonFieldErrors.missingProperty("nickname",
                "nickname", reader)
        profileUrl ?: throw JsonFieldErrors.missingProperty("profileUrl",
                "profileUrl", reader)

        return LiveHostDataModel(
            userId = userId,
            nickname = nickname,
            profileUrl = profileUrl
        )
    }

    /**
     * A null model throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value: LiveHostDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        mapOfStringNullableStringAdapter.toJson(writer, value.nickname)
        writer.name("profileUrl")
        stringAdapter.toJson(writer, value.profileUrl)
        writer.endObject()
    }
}
