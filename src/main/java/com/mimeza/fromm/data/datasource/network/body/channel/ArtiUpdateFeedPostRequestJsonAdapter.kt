/*
 * Reads and writes ArtiUpdateFeedPostRequest as a JSON object through Moshi. fromJson matches each
 * name against options and stores the decoded values in nullable locals. After endObject it
 * requires both fields and throws missingProperty if either key was absent. toJson always writes
 * content and then deletedMediaIds.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for `ArtiUpdateFeedPostRequest`.
 */
class ArtiUpdateFeedPostRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArtiUpdateFeedPostRequest>() {
    /**
     * The indices 0 and 1 used in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "deletedMediaIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * javaObjectType gives the boxed Long class, which a parameterized List element type needs;
     * the primitive long class cannot be used there.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "deletedMediaIds")

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ArtiUpdateFeedPostRequest)") }

    override fun fromJson(reader: JsonReader): ArtiUpdateFeedPostRequest {
        var content: String? = null
        var deletedMediaIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either field throws unexpectedNull, whereas an empty array
                // for deletedMediaIds is accepted.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                1 -> deletedMediaIds = listOfLongAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deletedMediaIds", "deletedMediaIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, so extra fields in the input do not make
                    // parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"content":"hi"} reaches here with deletedMediaIds still null and throws
        // missingProperty.
        return ArtiUpdateFeedPostRequest(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            deletedMediaIds = deletedMediaIds ?: throw Util.missingProperty("deletedMediaIds",
                    "deletedMediaIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtiUpdateFeedPostRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("deletedMediaIds")
        listOfLongAdapter.toJson(writer, value_.deletedMediaIds)
        writer.endObject()
    }
}
