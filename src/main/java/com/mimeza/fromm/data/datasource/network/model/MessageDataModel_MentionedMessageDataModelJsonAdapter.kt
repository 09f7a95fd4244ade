/*
 * Converts the quoted message nested inside MessageDataModel to and from JSON, using a six-key
 * Options table. fromJson matches each key to its table index and keeps each value in a nullable
 * local. It rejects messageId, userId or content when the value is null or the key is absent, then
 * builds the model. toJson writes all six keys back in table order, mapping the emoticonItem
 * property to the key emoticon.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class MessageDataModel_MentionedMessageDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageDataModel.MentionedMessageDataModel>() {
    /**
     * Branch numbers in fromJson are the positions in this list, from 0 for messageId to 5 for
     * emoticon. Reordering the list means renumbering the branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "messageId",
                    "userId",
                    "content",
                    "deletedAt",
                    "reportedAt",
                    "emoticon",
            )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "messageId")

    /**
     * Requires a Date adapter registered on the Moshi instance, because Moshi has none for
     * java.util.Date. It serves deletedAt and reportedAt.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "deletedAt")

    private val nullableEmoticonItemDataModelAdapter: JsonAdapter<EmoticonItemDataModel?> = moshi.adapter<EmoticonItemDataModel?>(EmoticonItemDataModel::class.java, emptySet(), "emoticonItem")

    /**
     * 64 is the exact text length: 21 for the prefix and opening parenthesis, 42 for the dotted
     * nested class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(64) { append("GeneratedJsonAdapter(MessageDataModel.MentionedMessageDataModel)") }

    /**
     * Example: {"messageId":"a","userId":"u","content":"","extra":1} parses, because an empty
     * content is still non-null and extra is skipped. Removing userId from that object throws
     * after endObject instead.
     */
    override fun fromJson(reader: JsonReader): MessageDataModel.MentionedMessageDataModel? {
        reader.beginObject()
        var `messageId`: String? = null
        var `userId`: String? = null
        var `content`: String? = null
        var `deletedAt`: Date? = null
        var `reportedAt`: Date? = null
        var `emoticon`: EmoticonItemDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `messageId` = stringAdapter.fromJson(reader)
                    if (`messageId` == null) {
                        throw JsonFieldErrors.unexpectedNull("messageId", "messageId", reader)
                    }
                }

                1 -> {
                    `userId` = stringAdapter.fromJson(reader)
                    if (`userId` == null) {
                        throw JsonFieldErrors.unexpectedNull("userId", "userId", reader)
                    }
                }

                2 -> {
                    `content` = stringAdapter.fromJson(reader)
                    if (`content` == null) {
                        throw JsonFieldErrors.unexpectedNull("content", "content", reader)
                    }
                }

                3 -> `deletedAt` = nullableDateAdapter.fromJson(reader)
                4 -> `reportedAt` = nullableDateAdapter.fromJson(reader)
                // The JSON key emoticon feeds the emoticonItem property.
                5 -> `emoticon` = nullableEmoticonItemDataModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A null local at this point means the key never appeared, because an explicit null would
        // already have thrown inside the loop.
        if (`messageId` == null) {
            throw JsonFieldErrors.missingProperty("messageId", "messageId", reader)
        }
        if (`userId` == null) {
            throw JsonFieldErrors.missingProperty("userId", "userId", reader)
        }
        if (`content` == null) {
            throw JsonFieldErrors.missingProperty("content", "content", reader)
        }
        return MessageDataModel.MentionedMessageDataModel(
                messageId = `messageId`,
                userId = `userId`,
                content = `content`,
                deletedAt = `deletedAt`,
                reportedAt = `reportedAt`,
                emoticonItem = `emoticon`,
        )
    }

    /**
     * Throws on a null model. The three required strings go through the non-null adapter, while
     * the dates and emoticon may be written as null.
     */
    override fun toJson(writer: JsonWriter, value_: MessageDataModel.MentionedMessageDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.`messageId`)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.`userId`)
        writer.name("content")
        stringAdapter.toJson(writer, value_.`content`)
        writer.name("deletedAt")
        nullableDateAdapter.toJson(writer, value_.`deletedAt`)
        writer.name("reportedAt")
        nullableDateAdapter.toJson(writer, value_.`reportedAt`)
        writer.name("emoticon")
        nullableEmoticonItemDataModelAdapter.toJson(writer, value_.`emoticonItem`)
        writer.endObject()
    }
}
