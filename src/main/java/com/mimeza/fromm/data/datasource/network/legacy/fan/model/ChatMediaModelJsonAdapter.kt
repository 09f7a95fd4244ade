/*
 * Converts between JSON objects and ChatMediaModel using four shared child adapters. fromJson
 * reads keys into nullable locals and rejects an explicit null on chatId, type or content as soon
 * as it is read. It skips unknown keys, and after endObject it reports the first of those three
 * that never appeared. toJson writes all six properties under the same names.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ChatMediaModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMediaModel>() {
    /**
     * This order fixes the index selectName returns and must stay in step with the branches of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chatId", "type", "content",
        "thumbnail", "runningTime", "createdAt")

    /**
     * Used for chatId, type and content, whose non-null rule comes from the checks in fromJson
     * rather than from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chatId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "thumbnail")

    /**
     * The boxed Long is requested so a JSON null gives a null runningTime instead of an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "runningTime")

    /**
     * Even though createdAt is optional, Moshi has no built-in Date adapter, so the Moshi given
     * must supply one for this lookup to succeed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): ChatMediaModel {
        var chatId: String? = null
        var type: String? = null
        var content: String? = null
        var thumbnail: String? = null
        var runningTime: Long? = null
        var createdAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    chatId = this.stringAdapter.fromJson(reader)
                    if (chatId == null) {
                        throw Util.unexpectedNull("chatId", "chatId", reader)
                    }
                }

                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    content = this.stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                3 -> thumbnail = this.nullableStringAdapter.fromJson(reader)
                4 -> runningTime = this.nullableLongAdapter.fromJson(reader)
                5 -> createdAt = this.nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"chatId":"c","content":"x"}, chatId passes, type is still null and missingProperty
        // for type is thrown before content is checked; thumbnail, runningTime and createdAt stay
        // null when absent.
        return ChatMediaModel(
            chatId = chatId ?: throw Util.missingProperty("chatId", "chatId", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    content = content ?: throw Util.missingProperty("content", "content", reader),
                    thumbnail = thumbnail,
                    runningTime = runningTime,
                    createdAt = createdAt
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatMediaModel?) {
        if (value == null) {
            // Writing null needs this adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatId")
        this.stringAdapter.toJson(writer, value.chatId)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("thumbnail")
        this.nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("runningTime")
        this.nullableLongAdapter.toJson(writer, value.runningTime)
        writer.name("createdAt")
        this.nullableDateAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChatMediaModel").append(')')
    }
}
