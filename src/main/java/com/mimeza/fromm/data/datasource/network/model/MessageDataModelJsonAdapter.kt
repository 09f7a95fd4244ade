/*
 * Converts a MessageDataModel to and from a JSON object with Moshi, using one key per property. A
 * single Options table of 22 key names drives reading. fromJson matches each incoming key to an
 * index, sends its value through one of the per-type adapters fetched from Moshi when the class is
 * built, and keeps it in a local variable until the object closes. It then checks the required
 * values and builds the model. toJson writes the same 22 keys back in table order. The JSON key
 * "emoticon" maps to the property emoticonItem in both directions, so written output reads back
 * in.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * The Moshi instance is used only to look up the delegate adapters below. Each lookup runs once,
 * at construction, so a Moshi that cannot supply one of these types fails here instead of on the
 * first parse.
 */
class MessageDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageDataModel>() {
    /**
     * Each name's position in this list is its branch number in fromJson's when, from 0 for
     * messageId to 21 for emoticon. Inserting or reordering a name without renumbering the
     * branches sends values to the wrong property. selectName returns -1 for any name not in this
     * table.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "messageId",
                    "hostChatRoomId",
                    "content",
                    "thumbnail",
                    "code",
                    "runningTime",
                    "hasNick",
                    "existReplyAt",
                    "starChatId",
                    "userId",
                    "userType",
                    "fanNick",
                    "type",
                    "blocked",
                    "createdAt",
                    "updatedAt",
                    "deletedAt",
                    "reportedAt",
                    "isBestFriend",
                    "mentionedMessage",
                    "version",
                    "emoticon",
            )

    /**
     * This adapter is shared by the six required string keys: messageId, hostChatRoomId, content,
     * userId, userType and type. fromJson null-checks each of them itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "messageId")

    /**
     * This adapter is shared by the four optional string keys: thumbnail, code, starChatId and
     * fanNick. An explicit JSON null and an absent key both leave the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "thumbnail")

    /**
     * The boxed Long type lets a JSON null arrive as null for runningTime and version instead of
     * being required as a number.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "runningTime")

    /**
     * This adapter serves hasNick, blocked and isBestFriend, each of which may be null or absent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasNick")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered or this lookup throws. It serves existReplyAt, deletedAt and reportedAt.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "existReplyAt")

    /**
     * This adapter is used for createdAt and updatedAt. Although its type is non-null, fromJson
     * still checks each result for null and throws itself.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "createdAt")

    /**
     * The nested mentioned message is parsed by whichever adapter Moshi resolves for that class,
     * reading from the same reader as this object.
     */
    private val nullableMentionedMessageDataModelAdapter: JsonAdapter<MessageDataModel.MentionedMessageDataModel?> = moshi.adapter<MessageDataModel.MentionedMessageDataModel?>(MessageDataModel.MentionedMessageDataModel::class.java, emptySet(), "mentionedMessage")

    /**
     * The property is emoticonItem, but both fromJson and toJson use this adapter under the JSON
     * key emoticon.
     */
    private val nullableEmoticonItemDataModelAdapter: JsonAdapter<EmoticonItemDataModel?> = moshi.adapter<EmoticonItemDataModel?>(EmoticonItemDataModel::class.java, emptySet(), "emoticonItem")

    /**
     * The capacity of 38 is exactly the length of the appended text: 21 characters for the prefix
     * and opening parenthesis, 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(MessageDataModel)") }

    /**
     * Reads one JSON object in a single pass. Every value lands in a nullable local, so an absent
     * key stays null and can be detected after the loop. If a key repeats, the later value
     * overwrites the earlier one. A required key fails in one of two places: an explicit null
     * throws at once inside the loop, and an absent key throws after endObject. For example,
     * {"messageId":"m1"} alone ends the loop with hostChatRoomId still null, so the failure names
     * hostChatRoomId.
     */
    override fun fromJson(reader: JsonReader): MessageDataModel? {
        reader.beginObject()
        var `messageId`: String? = null
        var `hostChatRoomId`: String? = null
        var `content`: String? = null
        var `thumbnail`: String? = null
        var `code`: String? = null
        var `runningTime`: Long? = null
        var `hasNick`: Boolean? = null
        var `existReplyAt`: Date? = null
        var `starChatId`: String? = null
        var `userId`: String? = null
        var `userType`: String? = null
        var `fanNick`: String? = null
        var `type`: String? = null
        var `blocked`: Boolean? = null
        var `createdAt`: Date? = null
        var `updatedAt`: Date? = null
        var `deletedAt`: Date? = null
        var `reportedAt`: Date? = null
        var `isBestFriend`: Boolean? = null
        var `mentionedMessage`: MessageDataModel.MentionedMessageDataModel? = null
        var `version`: Long? = null
        var `emoticon`: EmoticonItemDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, including any
                    // nested object or array, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `messageId` = stringAdapter.fromJson(reader)
                    if (`messageId` == null) {
                        // Rejects an explicit "messageId": null at once, with a JsonDataException
                        // that carries the reader's path, instead of letting it reach the
                        // missing-key check below.
                        throw JsonFieldErrors.unexpectedNull("messageId", "messageId", reader)
                    }
                }

                1 -> {
                    `hostChatRoomId` = stringAdapter.fromJson(reader)
                    if (`hostChatRoomId` == null) {
                        throw JsonFieldErrors.unexpectedNull("hostChatRoomId", "hostChatRoomId", reader)
                    }
                }

                2 -> {
                    `content` = stringAdapter.fromJson(reader)
                    if (`content` == null) {
                        throw JsonFieldErrors.unexpectedNull("content", "content", reader)
                    }
                }

                // Optional keys accept null silently, whether the key is sent as null or left out.
                3 -> `thumbnail` = nullableStringAdapter.fromJson(reader)
                4 -> `code` = nullableStringAdapter.fromJson(reader)
                5 -> `runningTime` = nullableLongAdapter.fromJson(reader)
                6 -> `hasNick` = nullableBooleanAdapter.fromJson(reader)
                7 -> `existReplyAt` = nullableDateAdapter.fromJson(reader)
                8 -> `starChatId` = nullableStringAdapter.fromJson(reader)
                9 -> {
                    `userId` = stringAdapter.fromJson(reader)
                    if (`userId` == null) {
                        throw JsonFieldErrors.unexpectedNull("userId", "userId", reader)
                    }
                }

                10 -> {
                    `userType` = stringAdapter.fromJson(reader)
                    if (`userType` == null) {
                        throw JsonFieldErrors.unexpectedNull("userType", "userType", reader)
                    }
                }

                11 -> `fanNick` = nullableStringAdapter.fromJson(reader)
                12 -> {
                    `type` = stringAdapter.fromJson(reader)
                    if (`type` == null) {
                        throw JsonFieldErrors.unexpectedNull("type", "type", reader)
                    }
                }

                13 -> `blocked` = nullableBooleanAdapter.fromJson(reader)
                14 -> {
                    `createdAt` = dateAdapter.fromJson(reader)
                    if (`createdAt` == null) {
                        throw JsonFieldErrors.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }

                15 -> {
                    `updatedAt` = dateAdapter.fromJson(reader)
                    if (`updatedAt` == null) {
                        throw JsonFieldErrors.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }

                16 -> `deletedAt` = nullableDateAdapter.fromJson(reader)
                17 -> `reportedAt` = nullableDateAdapter.fromJson(reader)
                18 -> `isBestFriend` = nullableBooleanAdapter.fromJson(reader)
                19 -> `mentionedMessage` = nullableMentionedMessageDataModelAdapter.fromJson(reader)
                20 -> `version` = nullableLongAdapter.fromJson(reader)
                // Read from the JSON key emoticon and passed to the constructor as emoticonItem
                // below.
                21 -> `emoticon` = nullableEmoticonItemDataModelAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so the required-key checks run only after every key of this
        // object has been seen.
        reader.endObject()
        // The checks run in constructor order and stop at the first gap, so each failure reports
        // only one missing key. Each check also lets the compiler smart-cast the local to non-null
        // for the constructor call.
        if (`messageId` == null) {
            throw JsonFieldErrors.missingProperty("messageId", "messageId", reader)
        }
        if (`hostChatRoomId` == null) {
            throw JsonFieldErrors.missingProperty("hostChatRoomId", "hostChatRoomId", reader)
        }
        if (`content` == null) {
            throw JsonFieldErrors.missingProperty("content", "content", reader)
        }
        if (`userId` == null) {
            throw JsonFieldErrors.missingProperty("userId", "userId", reader)
        }
        if (`userType` == null) {
            throw JsonFieldErrors.missingProperty("userType", "userType", reader)
        }
        if (`type` == null) {
            throw JsonFieldErrors.missingProperty("type", "type", reader)
        }
        if (`createdAt` == null) {
            throw JsonFieldErrors.missingProperty("createdAt", "createdAt", reader)
        }
        if (`updatedAt` == null) {
            throw JsonFieldErrors.missingProperty("updatedAt", "updatedAt", reader)
        }
        // Optional values are passed through exactly as read, so an absent key and an explicit
        // null produce the same model.
        return MessageDataModel(
                messageId = `messageId`,
                hostChatRoomId = `hostChatRoomId`,
                content = `content`,
                thumbnail = `thumbnail`,
                code = `code`,
                runningTime = `runningTime`,
                hasNick = `hasNick`,
                existReplyAt = `existReplyAt`,
                starChatId = `starChatId`,
                userId = `userId`,
                userType = `userType`,
                fanNick = `fanNick`,
                type = `type`,
                blocked = `blocked`,
                createdAt = `createdAt`,
                updatedAt = `updatedAt`,
                deletedAt = `deletedAt`,
                reportedAt = `reportedAt`,
                isBestFriend = `isBestFriend`,
                mentionedMessage = `mentionedMessage`,
                version = `version`,
                emoticonItem = `emoticon`,
        )
    }

    /**
     * Writes all 22 keys in table order, whichever keys were present when the object was read.
     * Null optional values go through the nullable adapters, and the writer's serializeNulls
     * setting decides whether such a name and its null appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: MessageDataModel?) {
        // A null model cannot be written as an object. Callers that need null output must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.`messageId`)
        writer.name("hostChatRoomId")
        stringAdapter.toJson(writer, value_.`hostChatRoomId`)
        writer.name("content")
        stringAdapter.toJson(writer, value_.`content`)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.`thumbnail`)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.`code`)
        writer.name("runningTime")
        nullableLongAdapter.toJson(writer, value_.`runningTime`)
        writer.name("hasNick")
        nullableBooleanAdapter.toJson(writer, value_.`hasNick`)
        writer.name("existReplyAt")
        nullableDateAdapter.toJson(writer, value_.`existReplyAt`)
        writer.name("starChatId")
        nullableStringAdapter.toJson(writer, value_.`starChatId`)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.`userId`)
        writer.name("userType")
        stringAdapter.toJson(writer, value_.`userType`)
        writer.name("fanNick")
        nullableStringAdapter.toJson(writer, value_.`fanNick`)
        writer.name("type")
        stringAdapter.toJson(writer, value_.`type`)
        writer.name("blocked")
        nullableBooleanAdapter.toJson(writer, value_.`blocked`)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.`createdAt`)
        writer.name("updatedAt")
        dateAdapter.toJson(writer, value_.`updatedAt`)
        writer.name("deletedAt")
        nullableDateAdapter.toJson(writer, value_.`deletedAt`)
        writer.name("reportedAt")
        nullableDateAdapter.toJson(writer, value_.`reportedAt`)
        writer.name("isBestFriend")
        nullableBooleanAdapter.toJson(writer, value_.`isBestFriend`)
        writer.name("mentionedMessage")
        nullableMentionedMessageDataModelAdapter.toJson(writer, value_.`mentionedMessage`)
        writer.name("version")
        nullableLongAdapter.toJson(writer, value_.`version`)
        // Written under emoticon, the same key fromJson reads, so the output parses back into
        // emoticonItem.
        writer.name("emoticon")
        nullableEmoticonItemDataModelAdapter.toJson(writer, value_.`emoticonItem`)
        writer.endObject()
    }
}
