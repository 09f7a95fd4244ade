/*
 * Maps ChatNoticeDataModel to and from a JSON object holding a single "type" string, using a
 * String delegate from the given Moshi. Reading ignores every other key, rejects a null type and
 * fails if type is absent; writing emits only that key.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatNoticeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatNoticeDataModel>() {
    /**
     * Only one known name, so selectName yields 0 for "type" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ChatNoticeDataModel {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "type" repeats, the last occurrence wins.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "type", such as {}, throws missingProperty here after the object is
        // fully consumed.
        return ChatNoticeDataModel(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatNoticeDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 41 covers the 21-character prefix, the 19-character class name and the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChatNoticeDataModel").append(')')
    }
}
