/*
 * Converts FanCreateFeedPostRequest to and from a JSON object with the keys channelId, content,
 * media, isMembershipOnly and boardId. Each key gets its own Moshi adapter, built once in the
 * constructor and reused by both directions. fromJson collects values into local variables and
 * builds the request only after the object closes. toJson writes all five keys in a fixed order.
 * channelId and isMembershipOnly are required, while the other three may be null or absent.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.channel.CreateFeedMediaDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class FanCreateFeedPostRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FanCreateFeedPostRequest>() {
    /**
     * selectName returns the index of a key in this list, so the when branches 0 to 4 in fromJson
     * depend on this exact order. Reordering the names without renumbering the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channelId", "content", "media", "isMembershipOnly", "boardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "channelId",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val nullableListOfCreateFeedMediaDataModelAdapter: JsonAdapter<List<CreateFeedMediaDataModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CreateFeedMediaDataModel::class.java,
            ),
            emptySet(),
            "media",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isMembershipOnly",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "boardId",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(FanCreateFeedPostRequest)"

    override fun fromJson(reader: JsonReader): FanCreateFeedPostRequest {
        // Null here means the key has not been read yet. For content, media and boardId it also
        // stands for an explicit JSON null, so the two cases end up the same.
        var channelId: String? = null
        var content: String? = null
        var media: List<CreateFeedMediaDataModel>? = null
        var isMembershipOnly: Boolean? = null
        var boardId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so
                    // {"channelId":"c1","isMembershipOnly":true,"extra":5} parses with content,
                    // media and boardId left null.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for channelId fails here at once with its path, instead of being
                    // treated as a missing key.
                    channelId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "channelId",
                        "channelId",
                        reader
                    )
                }

                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> media = nullableListOfCreateFeedMediaDataModelAdapter.fromJson(reader)
                // A JSON null for isMembershipOnly ends in an exception rather than defaulting to
                // false.
                3 -> isMembershipOnly = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "isMembershipOnly",
                    "isMembershipOnly",
                    reader
                )

                4 -> boardId = nullableLongAdapter.fromJson(reader)
                else -> Unit
            }
        }

        reader.endObject()
        // Runs after endObject, so a required key that never appeared is reported as missing only
        // once the whole object has been read.
        return FanCreateFeedPostRequest(
            channelId ?: throw JsonErrors.missingProperty("channelId", "channelId", reader),
            content,
            media,
            isMembershipOnly ?: throw JsonErrors.missingProperty("isMembershipOnly", "isMembershipOnly", reader),
            boardId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FanCreateFeedPostRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("content")
        // Null content, media or boardId go through the nullable adapters as JSON null; whether
        // the key then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("media")
        nullableListOfCreateFeedMediaDataModelAdapter.toJson(writer, value_.media)
        writer.name("isMembershipOnly")
        booleanAdapter.toJson(writer, value_.isMembershipOnly)
        writer.name("boardId")
        nullableLongAdapter.toJson(writer, value_.boardId)
        writer.endObject()
    }
}
