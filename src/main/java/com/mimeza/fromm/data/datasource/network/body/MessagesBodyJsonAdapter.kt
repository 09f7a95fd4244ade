/*
 * Converts between a JSON object with one "messages" array and MessagesBody, using a Moshi list
 * adapter for the array and each of its elements. fromJson needs the key to be present and not
 * null, and it skips unknown keys. toJson writes only the messages key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter generated for MessagesBody.
 *
 */
internal class MessagesBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MessagesBody>() {
    private val options = JsonReader.Options.of("messages")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that
     * decodes each entry as a MessageDataModel.
     */
    private val listOfMessageDataModelAdapter: JsonAdapter<List<MessageDataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MessageDataModel::class.java),
            emptySet(), "messages")

    override fun toString(): String = "GeneratedJsonAdapter(MessagesBody)"

    override fun fromJson(reader: JsonReader): MessagesBody {
        var messages: List<MessageDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only null is rejected.
                0 -> messages = listOfMessageDataModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("messages",
                        "messages", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessagesBody(messages ?: throw JsonFieldErrors.missingProperty("messages", "messages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessagesBody?) {
        // Null bodies are rejected; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        listOfMessageDataModelAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }
}
