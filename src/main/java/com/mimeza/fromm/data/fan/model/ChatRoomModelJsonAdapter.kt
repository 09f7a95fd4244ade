/*
 * Converts between a JSON object and ChatRoomModel using Moshi's streaming reader and writer. The
 * adapter for each value type is looked up once from the Moshi instance at construction, and every
 * field of that type shares it. fromJson matches keys against a fixed name table by index and
 * collects values into local nullable variables. It builds the model only after the whole object
 * has been read, so the check for absent required fields happens at the end. toJson writes the
 * same 21 keys in the same order as that table.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

/**
 * ChatRoomModel 클래스의 데이터를 JSON 형식으로 변환 및 해석을 위한 어댑터 클래스입니다.
 *
 * 이 클래스는 Moshi 라이브러리에서 제공하는 JsonAdapter를 상속받아 JSON을 처리합니다.
 * ChatRoomModel의 필드와 JSON 키를 매핑하여 필드별 변환을 수행하며, 필수 필드의 존재 여부를 검증합니다.
 */
class ChatRoomModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomModel>() {
    /**
     * Key table for selectName. The position of each name is the branch number used in fromJson,
     * so inserting, removing or reordering a name here means renumbering every branch there, or
     * values land in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fanId",
        "starId",
        "starImageUrl",
        "starProfileUrl",
        "starProfileUrlThumbnail",
        "starNameOverseas",
        "starNick",
        "starAdminName",
        "enabled",
        "exit",
        "lastJoinedAt",
        "chatRoomName",
        "nick",
        "pushEnabled",
        "endAt",
        "history",
        "today",
        "dDay",
        "chatCountInterval",
        "isBestFriend",
        "bestFriendChatCountInterval",
    )

    /**
     * One adapter serves every required String field. The last argument is the property name Moshi
     * associates with the lookup for error reporting; it does not limit the adapter to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fanId")
    /**
     * Same String type as above but declared nullable. It is used for starProfileUrl,
     * starProfileUrlThumbnail and chatRoomName, whose null values are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "starProfileUrl")
    /**
     * The map type is built with Types.newParameterizedType because a Kotlin class literal cannot
     * carry the String, String type arguments that Moshi needs to choose key and value adapters.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "starNameOverseas",
    )
    /**
     * Looked up with the primitive boolean type and shared by enabled, exit and pushEnabled.
     * isBestFriend uses the boxed type below instead, so it can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "lastJoinedAt")
    private val listOfChatRoomHistoryModelAdapter: JsonAdapter<List<ChatRoomHistoryModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChatRoomHistoryModel::class.java),
        emptySet(),
        "history",
    )
    /**
     * Same Date lookup as nullableDateAdapter. Only the declared Kotlin nullability differs, and
     * that is what makes today required while lastJoinedAt and endAt are optional.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "today")
    /**
     * Boxed Long and Int classes (javaObjectType) are used so that dDay and the two chat count
     * intervals can be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "dDay")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "chatCountInterval")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBestFriend")

    /**
     * JSON 데이터를 ChatRoomModel 객체로 변환합니다.
     *
     * 필수 필드 누락시 예외를 발생시키며, 각 필드 타입에 맞게 어댑터를 사용하여 데이터를 읽습니다.
     */
    override fun fromJson(reader: JsonReader): ChatRoomModel {
        // Every slot starts as null, so after the loop a null means the key never appeared.
        // Explicit JSON nulls for required keys are rejected earlier, inside the loop.
        var fanId: String? = null
        var starId: String? = null
        var starImageUrl: String? = null
        var starProfileUrl: String? = null
        var starProfileUrlThumbnail: String? = null
        var starNameOverseas: Map<String, String>? = null
        var starNick: String? = null
        var starAdminName: String? = null
        var enabled: Boolean? = null
        var exit: Boolean? = null
        var lastJoinedAt: Date? = null
        var chatRoomName: String? = null
        var nick: String? = null
        var pushEnabled: Boolean? = null
        var endAt: Date? = null
        var history: List<ChatRoomHistoryModel>? = null
        var today: Date? = null
        var dDay: Long? = null
        var chatCountInterval: Int? = null
        var isBestFriend: Boolean? = null
        var bestFriendChatCountInterval: Int? = null

        reader.beginObject()
        while (true) {
            if (!reader.hasNext()) break
            // selectName returns the key's index in options, or -1 when the name is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, including nested
                    // objects or arrays, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required field: a null from the adapter raises the unexpectedNull error at once.
                // This is distinct from the missingProperty error raised later for an absent key.
                // A repeated key overwrites the earlier value.
                0 -> fanId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fanId", "fanId", reader)

                1 -> starId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("starId", "starId", reader)

                2 -> starImageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("starImageUrl", "starImageUrl", reader)

                // Optional field: a JSON null and an absent key both leave the value null, so the
                // model cannot tell the two apart.
                3 -> starProfileUrl = nullableStringAdapter.fromJson(reader)
                4 -> starProfileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                5 -> starNameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                6 -> starNick = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("starNick", "starNick", reader)

                7 -> starAdminName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("starAdminName", "starAdminName", reader)

                8 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)

                9 -> exit = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exit", "exit", reader)

                10 -> lastJoinedAt = nullableDateAdapter.fromJson(reader)
                11 -> chatRoomName = nullableStringAdapter.fromJson(reader)
                12 -> nick = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nick", "nick", reader)

                13 -> pushEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pushEnabled", "pushEnabled", reader)

                14 -> endAt = nullableDateAdapter.fromJson(reader)
                // history must be present and non-null, but an empty array is accepted and becomes
                // an empty list.
                15 -> history = listOfChatRoomHistoryModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("history", "history", reader)

                16 -> today = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("today", "today", reader)

                17 -> dDay = nullableLongAdapter.fromJson(reader)
                18 -> chatCountInterval = nullableIntAdapter.fromJson(reader)
                19 -> isBestFriend = nullableBooleanAdapter.fromJson(reader)
                20 -> bestFriendChatCountInterval = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required locals are unwrapped in constructor-argument order. When several keys are
        // absent, only the first one in this list is reported; for example, fanId is reported
        // before starId.
        return ChatRoomModel(
            fanId = fanId ?: throw Util.missingProperty("fanId", "fanId", reader),
            starId = starId ?: throw Util.missingProperty("starId", "starId", reader),
            starImageUrl = starImageUrl ?: throw Util.missingProperty("starImageUrl", "starImageUrl", reader),
            starProfileUrl = starProfileUrl, // nullable
            starProfileUrlThumbnail = starProfileUrlThumbnail, // nullable
            starNameOverseas = starNameOverseas, // nullable
            starNick = starNick ?: throw Util.missingProperty("starNick", "starNick", reader),
            starAdminName = starAdminName ?: throw Util.missingProperty("starAdminName", "starAdminName", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            exit = exit ?: throw Util.missingProperty("exit", "exit", reader),
            lastJoinedAt = lastJoinedAt, // nullable
            chatRoomName = chatRoomName, // nullable
            nick = nick ?: throw Util.missingProperty("nick", "nick", reader),
            pushEnabled = pushEnabled ?: throw Util.missingProperty("pushEnabled", "pushEnabled", reader),
            endAt = endAt, // nullable
            history = history ?: throw Util.missingProperty("history", "history", reader),
            today = today ?: throw Util.missingProperty("today", "today", reader),
            dDay = dDay, // nullable
            chatCountInterval = chatCountInterval, // nullable
            isBestFriend = isBestFriend, // nullable
            bestFriendChatCountInterval = bestFriendChatCountInterval, // nullable
        )
    }

    /**
     * ChatRoomModel 객체를 JSON 형식으로 변환합니다.
     *
     * 각 필드의 타입에 따라 적절한 어댑터를 사용하여 데이터를 작성합니다.
     */
    override fun toJson(writer: JsonWriter, value_: ChatRoomModel?) {
        // A null model is rejected here rather than written as JSON null. The message points
        // callers to nullSafe(), which handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All 21 keys are written in the same order as the options table, regardless of which keys
        // the source JSON contained.
        writer.beginObject()
        writer.name("fanId")
        stringAdapter.toJson(writer, value_.fanId)
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.name("starImageUrl")
        stringAdapter.toJson(writer, value_.starImageUrl)
        writer.name("starProfileUrl")
        // Nullable fields are still named here. Whether a null value produces the key with null or
        // is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.starProfileUrl)
        writer.name("starProfileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.starProfileUrlThumbnail)
        writer.name("starNameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value_.starNameOverseas)
        writer.name("starNick")
        stringAdapter.toJson(writer, value_.starNick)
        writer.name("starAdminName")
        stringAdapter.toJson(writer, value_.starAdminName)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("exit")
        booleanAdapter.toJson(writer, value_.exit)
        writer.name("lastJoinedAt")
        nullableDateAdapter.toJson(writer, value_.lastJoinedAt)
        writer.name("chatRoomName")
        nullableStringAdapter.toJson(writer, value_.chatRoomName)
        writer.name("nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.name("pushEnabled")
        booleanAdapter.toJson(writer, value_.pushEnabled)
        writer.name("endAt")
        nullableDateAdapter.toJson(writer, value_.endAt)
        writer.name("history")
        listOfChatRoomHistoryModelAdapter.toJson(writer, value_.history)
        writer.name("today")
        dateAdapter.toJson(writer, value_.today)
        writer.name("dDay")
        nullableLongAdapter.toJson(writer, value_.dDay)
        writer.name("chatCountInterval")
        nullableIntAdapter.toJson(writer, value_.chatCountInterval)
        writer.name("isBestFriend")
        nullableBooleanAdapter.toJson(writer, value_.isBestFriend)
        writer.name("bestFriendChatCountInterval")
        nullableIntAdapter.toJson(writer, value_.bestFriendChatCountInterval)
        writer.endObject()
    }

    /**
     * 어댑터 클래스의 문자열 표현을 반환합니다.
     */
    override fun toString(): String = buildString(35) {
        // The capacity 35 equals the result length: 21 characters for the prefix, 13 for
        // ChatRoomModel and 1 for the closing parenthesis.
        append("GeneratedJsonAdapter(")
        append("ChatRoomModel")
        append(')')
    }
}
