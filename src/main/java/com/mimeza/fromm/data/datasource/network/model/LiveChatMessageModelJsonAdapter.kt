/*
 * Converts LiveChatMessageModel to and from a JSON object with Moshi. Two delegate adapters cover
 * all five properties: one String adapter shared by messageId, content, nickname and userId, and
 * one Long adapter for createdAt. fromJson rejects nulls as they are read and ignores unknown
 * names. After the object closes, it throws for any property that never appeared, while toJson
 * writes the five names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatMessageModel>() {
    /**
     * Indices 0 to 4 here must match the when-branches in fromJson, so names cannot be reordered
     * independently.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "content",
            "nickname", "userId", "createdAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messageId")

    /**
     * Long::class.java is primitive long, so createdAt has no null form in this model.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "createdAt")

    /**
     * Capacity 42 is the exact result length: 21 prefix characters, 20 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LiveChatMessageModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LiveChatMessageModel {
        var messageId: String? = null
        var content: String? = null
        var nickname: String? = null
        var userId: String? = null
        // Kept as Long? only to mark "not yet read"; the constructor call below requires a value.
        var createdAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for any of the four string fields fails immediately with the
                // property name and reader path.
                0 -> messageId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                1 -> content = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("content", "content", reader)
                2 -> nickname = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                3 -> userId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "userId", reader)
                4 -> createdAt = this.longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped along with their values, so extra fields sent by
                    // the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a message object with every field except createdAt is read to its end, then
        // fails here with a missing-property error naming createdAt.
        return LiveChatMessageModel(
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId",
                    reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveChatMessageModel?) {
        // Null is refused rather than written; a nullSafe() wrapper around this adapter handles a
        // null message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        this.stringAdapter.toJson(writer, value.messageId)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value.nickname)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("createdAt")
        this.longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
