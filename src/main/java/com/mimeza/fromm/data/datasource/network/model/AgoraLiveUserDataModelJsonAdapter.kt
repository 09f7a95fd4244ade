/*
 * Converts AgoraLiveUserDataModel to and from a JSON object with Moshi's streaming API. The
 * String, Boolean and chat-policy adapters are resolved once from the constructor's Moshi and
 * reused in both directions. fromJson gathers recognised names into locals and skips the rest. It
 * checks the three required properties only after the object closes, while toJson writes all six
 * names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraLiveUserDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AgoraLiveUserDataModel>() {
    /**
     * Indices 0 to 5 here must line up with the when-branches in fromJson; reordering one side
     * alone misassigns fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "level",
            "hasSupervisor", "chatToken", "nickname", "chatPolicy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    /**
     * Boolean::class.java is primitive boolean, matching the required, non-null hasSupervisor.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasSupervisor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chatToken")

    /**
     * The nested chat policy is delegated to its own adapter; a null or missing chatPolicy just
     * leaves the field null.
     */
    private val nullableLiveChatPolicyDataModelAdapter: JsonAdapter<LiveChatPolicyDataModel?> =
            moshi.adapter(LiveChatPolicyDataModel::class.java, emptySet(), "chatPolicy")

    /**
     * Capacity 44 equals the result's length: 21 prefix characters, 22 for the class name, plus
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AgoraLiveUserDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AgoraLiveUserDataModel {
        var userId: String? = null
        var level: String? = null
        // Boolean? lets "not seen yet" differ from false, so a missing hasSupervisor fails instead
        // of quietly defaulting to false.
        var hasSupervisor: Boolean? = null
        var chatToken: String? = null
        var nickname: String? = null
        var chatPolicy: LiveChatPolicyDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "userId", reader)
                1 -> level = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("level", "level", reader)
                2 -> hasSupervisor = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasSupervisor", "hasSupervisor", reader)
                // chatToken, nickname and chatPolicy end up null whether their key is absent or
                // explicitly null.
                3 -> chatToken = this.nullableStringAdapter.fromJson(reader)
                4 -> nickname = this.nullableStringAdapter.fromJson(reader)
                5 -> chatPolicy = this.nullableLiveChatPolicyDataModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be consumed with skipName before its value is
                    // skipped, or the reader would be out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"userId":"u1","level":"3"} reads without error but throws here, because
        // hasSupervisor never appeared.
        return AgoraLiveUserDataModel(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            hasSupervisor = hasSupervisor ?: throw Util.missingProperty("hasSupervisor",
                    "hasSupervisor", reader),
            chatToken = chatToken,
            nickname = nickname,
            chatPolicy = chatPolicy
        )
    }

    override fun toJson(writer: JsonWriter, value: AgoraLiveUserDataModel?) {
        // Null is refused instead of being written as JSON null; wrap with nullSafe() to allow a
        // null user.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("level")
        this.stringAdapter.toJson(writer, value.level)
        writer.name("hasSupervisor")
        this.booleanAdapter.toJson(writer, value.hasSupervisor)
        writer.name("chatToken")
        this.nullableStringAdapter.toJson(writer, value.chatToken)
        writer.name("nickname")
        this.nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("chatPolicy")
        this.nullableLiveChatPolicyDataModelAdapter.toJson(writer, value.chatPolicy)
        writer.endObject()
    }
}
