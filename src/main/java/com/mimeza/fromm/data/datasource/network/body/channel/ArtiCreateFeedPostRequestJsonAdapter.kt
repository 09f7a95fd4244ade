/*
 * Converts ArtiCreateFeedPostRequest to and from a JSON object with Moshi. fromJson reads the
 * object's names once and matches each against options by index, so indices 0 to 3 pick a
 * per-field adapter. It builds the request only after the object closes. toJson writes all four
 * names in a fixed order. The delegate adapters are fetched from the supplied Moshi once, at
 * construction, and reused on every call.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.channel.CreateFeedMediaDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for `ArtiCreateFeedPostRequest`.
 */
class ArtiCreateFeedPostRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArtiCreateFeedPostRequest>() {
    /**
     * The order of these names fixes the indices selectName returns, so any reordering must be
     * matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "content", "media", "isMembershipOnly")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelId")

    /**
     * Uses the same String adapter type as channelId; the two differ only in whether fromJson
     * rejects a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Built from a parameterized List type, so Moshi decodes each element with its adapter for
     * CreateFeedMediaDataModel.
     */
    private val nullableListOfCreateFeedMediaDataModelAdapter: JsonAdapter<List<CreateFeedMediaDataModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CreateFeedMediaDataModel::class.java), emptySet(), "media")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isMembershipOnly")

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ArtiCreateFeedPostRequest)") }

    override fun fromJson(reader: JsonReader): ArtiCreateFeedPostRequest {
        // A local stays null until its key is seen; the checks after endObject rely on this to
        // detect absent required keys.
        var channelId: String? = null
        var content: String? = null
        var media: List<CreateFeedMediaDataModel>? = null
        var isMembershipOnly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is distinct from the key being absent.
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                        "channelId", reader)
                // For content and media, an explicit null and an absent key both leave the value
                // null.
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> media = nullableListOfCreateFeedMediaDataModelAdapter.fromJson(reader)
                3 -> isMembershipOnly = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isMembershipOnly", "isMembershipOnly", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects or arrays included, so
                    // the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"channelId":"c","isMembershipOnly":true} yields null content and media, while
        // dropping isMembershipOnly throws missingProperty here.
        return ArtiCreateFeedPostRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            content = content,
            media = media,
            isMembershipOnly = isMembershipOnly ?: throw Util.missingProperty("isMembershipOnly",
                    "isMembershipOnly", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtiCreateFeedPostRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("content")
        // Whether a null content or media reaches the output depends on the writer's
        // serializeNulls setting; by default Moshi drops the name along with the null.
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("media")
        nullableListOfCreateFeedMediaDataModelAdapter.toJson(writer, value_.media)
        writer.name("isMembershipOnly")
        booleanAdapter.toJson(writer, value_.isMembershipOnly)
        writer.endObject()
    }
}
