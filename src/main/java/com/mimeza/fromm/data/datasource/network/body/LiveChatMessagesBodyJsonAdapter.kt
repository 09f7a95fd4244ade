/*
 * Maps LiveChatMessagesBody to and from JSON, handing each message and the deleted id list to list
 * adapters obtained from Moshi. fromJson walks the object once, filling three locals by option
 * index and skipping unknown keys. messages and deletedMessages are required and non-null, while
 * cursor may be absent or null. toJson writes the three keys in options order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveChatMessageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveChatMessagesBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveChatMessagesBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages", "deletedMessages", "cursor")

    /**
     * Built from a parameterized List<LiveChatMessageModel> type, so Moshi returns a list adapter
     * that passes each element to its adapter for LiveChatMessageModel.
     */
    private val listOfLiveChatMessageModelAdapter: JsonAdapter<List<LiveChatMessageModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LiveChatMessageModel::class.java,
            ),
            emptySet(),
            "messages",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "deletedMessages",
        )

    /**
     * Uses the boxed Long type, whose Moshi adapter accepts JSON null, so a null cursor reads as
     * null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "cursor",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatMessagesBody)"

    override fun fromJson(reader: JsonReader): LiveChatMessagesBody {
        var messages: List<LiveChatMessageModel>? = null
        var deletedMessages: List<String>? = null
        var cursor: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messages =
                        listOfLiveChatMessageModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("messages", "messages", reader)
                }
                1 -> {
                    deletedMessages =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deletedMessages",
                                "deletedMessages",
                                reader,
                            )
                }
                // There is no null check here: both {"cursor":null} and an object without cursor
                // leave cursor null, and a later cursor key overwrites an earlier one.
                2 -> cursor = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty list is accepted for messages or deletedMessages, and only absence fails; for
        // example, {"messages":[]} throws for missing deletedMessages.
        return LiveChatMessagesBody(
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
            deletedMessages =
                deletedMessages
                    ?: throw Util.missingProperty(
                        "deletedMessages",
                        "deletedMessages",
                        reader,
                    ),
            cursor = cursor,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LiveChatMessagesBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        listOfLiveChatMessageModelAdapter.toJson(
            writer,
            value_.messages,
        )
        writer.name("deletedMessages")
        listOfStringAdapter.toJson(
            writer,
            value_.deletedMessages,
        )
        // With Moshi's default writer settings a null cursor drops this name as well, so the key
        // appears only when cursor is set or nulls are serialized.
        writer.name("cursor")
        nullableLongAdapter.toJson(
            writer,
            value_.cursor,
        )
        writer.endObject()
    }
}
