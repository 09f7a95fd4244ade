/*
 * Converts ChatRoomDetailDataModel to and from a JSON object with Moshi, using the same pattern as
 * ChatRoomDataModelJsonAdapter but with nine fields. Field adapters are looked up once at
 * construction and reused on every call. fromJson gathers values by name into local variables,
 * allowing any order and skipping unknown names, then checks the required fields and builds the
 * model. toJson writes all nine names in a fixed order. sendChatRules and notice are optional, so
 * payloads without them still decode.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ChatRoomDetailDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatRoomDetailDataModel>() {
    /**
     * Position in this list is the branch number in fromJson, for example sendChatRules is 7 and
     * notice is 8. A name added here without a matching branch would still be selected, but its
     * value would never be read, which breaks the selectName calls that follow.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "hostChatRoomId", "host", "chatRoomName",
        "nick", "pushEnabled", "currentStartAt", "sendChatRules", "notice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val hostDataModelAdapter: JsonAdapter<HostDataModel> =
        moshi.adapter(HostDataModel::class.java, emptySet(), "host")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chatRoomName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "pushEnabled")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "currentStartAt")

    /**
     * These nested objects are decoded by whatever adapter Moshi supplies for their types; a JSON
     * null or a missing key leaves the field null.
     */
    private val nullableSendChatRulesDataModelAdapter: JsonAdapter<SendChatRulesDataModel?> =
        moshi.adapter(SendChatRulesDataModel::class.java, emptySet(),
            "sendChatRules")

    private val nullableChatNoticeDataModelAdapter: JsonAdapter<ChatNoticeDataModel?> =
        moshi.adapter(ChatNoticeDataModel::class.java, emptySet(),
            "notice")

    /**
     * Rejects a null model with NullPointerException, so callers who want JSON null must wrap the
     * adapter with nullSafe(). The output follows the key order below, whatever the order was in
     * the input.
     */
    override fun toJson(writer: JsonWriter, value_: ChatRoomDetailDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("hostChatRoomId")
        stringAdapter.toJson(writer, value_.hostChatRoomId)
        writer.name("host")
        hostDataModelAdapter.toJson(writer, value_.host)
        writer.name("chatRoomName")
        nullableStringAdapter.toJson(writer, value_.chatRoomName)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value_.nick)
        writer.name("pushEnabled")
        booleanAdapter.toJson(writer, value_.pushEnabled)
        writer.name("currentStartAt")
        nullableDateAdapter.toJson(writer, value_.currentStartAt)
        writer.name("sendChatRules")
        nullableSendChatRulesDataModelAdapter.toJson(writer, value_.sendChatRules)
        writer.name("notice")
        nullableChatNoticeDataModelAdapter.toJson(writer, value_.notice)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of the result: 21 for the prefix, 23 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChatRoomDetailDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatRoomDetailDataModel {
        var id: String? = null
        var hostChatRoomId: String? = null
        var host: HostDataModel? = null
        var chatRoomName: String? = null
        var nick: String? = null
        var pushEnabled: Boolean? = null
        var currentStartAt: Date? = null
        var sendChatRules: SendChatRulesDataModel? = null
        var notice: ChatNoticeDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"id":"r1","extra":1}, id selects 0 and extra selects -1; a name
            // that appears twice simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    hostChatRoomId = stringAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("hostChatRoomId", "hostChatRoomId",
                            reader)
                }
                2 -> {
                    host = hostDataModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("host",
                        "host", reader)
                }
                3 -> {
                    chatRoomName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    nick = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // The boolean also arrives through a path that can return null, so a JSON null
                    // here fails at once instead of defaulting to false.
                    pushEnabled = booleanAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("pushEnabled", "pushEnabled",
                            reader)
                }
                6 -> {
                    currentStartAt = nullableDateAdapter.fromJson(reader)
                }
                7 -> {
                    sendChatRules = nullableSendChatRulesDataModelAdapter.fromJson(reader)
                }
                8 -> {
                    notice = nullableChatNoticeDataModelAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object has been read; any that is still
        // null was absent and throws missingProperty, checked in the order id, hostChatRoomId,
        // host, pushEnabled.
        reader.endObject()
        return ChatRoomDetailDataModel(
            id = id ?: throw JsonFieldErrors.missingProperty("id", "id", reader),
            hostChatRoomId = hostChatRoomId ?: throw
            JsonFieldErrors.missingProperty("hostChatRoomId", "hostChatRoomId", reader),
            host = host ?: throw JsonFieldErrors.missingProperty("host", "host", reader),
            chatRoomName = chatRoomName,
            nick = nick,
            pushEnabled = pushEnabled ?: throw JsonFieldErrors.missingProperty("pushEnabled", "pushEnabled",
                reader),
            currentStartAt = currentStartAt,
            sendChatRules = sendChatRules,
            notice = notice
        )
    }
}
