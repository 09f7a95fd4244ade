/*
 * Converts SendChatRulesDataModel to and from a JSON object. The constructor gets one child
 * adapter per field type from the given Moshi. fromJson sends each key through the options table
 * to its child adapter and keeps each value in a local variable. The values are checked only after
 * the object closes, so chatMaxLength and forbiddenWords must be present and non-null, while the
 * other three fields may be absent or null. toJson writes all five fields back in declaration
 * order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class SendChatRulesDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendChatRulesDataModel>() {
    /**
     * The order here must match the branches in fromJson: position 0 is today and position 4 is
     * forbiddenWords.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "today",
        "chatCountInterval",
        "chatMaxLength",
        "maxSendChatCount",
        "forbiddenWords"
    )
    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered, or this
     * lookup fails when the adapter is constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "today")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "chatCountInterval")
    /**
     * This is looked up for the primitive long type, separate from the boxed nullable adapter
     * above, because chatMaxLength cannot be null.
     */
    private val  longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "chatMaxLength")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "forbiddenWords"
        )

    override fun fromJson(reader: JsonReader): SendChatRulesDataModel {
        var today: Date? = null
        var chatCountInterval: Long? = null
        var chatMaxLength: Long? = null
        var maxSendChatCount: Long? = null
        var forbiddenWords: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and the key and its value are skipped. If a known key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    today = nullableDateAdapter.fromJson(reader)
                }

                1 -> {
                    chatCountInterval = nullableLongAdapter.fromJson(reader)
                }

                2 -> {
                    chatMaxLength = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here. A key that is absent
                    // altogether is caught later, when the model is built.
                    if (chatMaxLength == null) {
                        throw unexpectedNull("chatMaxLength", "chatMaxLength", reader)
                    }
                }

                3 -> {
                    maxSendChatCount = nullableLongAdapter.fromJson(reader)
                }

                4 -> {
                    forbiddenWords = listOfStringAdapter.fromJson(reader)
                    if (forbiddenWords == null) {
                        throw unexpectedNull("forbiddenWords", "forbiddenWords", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"chatMaxLength":200,"forbiddenWords":[]} gives null for today,
        // chatCountInterval and maxSendChatCount. Leaving out forbiddenWords would make this step
        // throw missingProperty.
        return SendChatRulesDataModel(
            today = today,
            chatCountInterval = chatCountInterval,
            chatMaxLength = chatMaxLength ?: throw missingProperty("chatMaxLength", "chatMaxLength", reader),
            maxSendChatCount = maxSendChatCount,
            forbiddenWords = forbiddenWords ?: throw missingProperty("forbiddenWords", "forbiddenWords", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SendChatRulesDataModel?) {
        // A null model is rejected instead of written. Callers who want a JSON null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("today")
            // Null optional fields are passed to the writer as nulls. Whether their keys appear in
            // the output depends on the writer's serializeNulls setting.
            nullableDateAdapter.toJson(writer, value.today)
            writer.name("chatCountInterval")
            nullableLongAdapter.toJson(writer, value.chatCountInterval)
            writer.name("chatMaxLength")
            longAdapter.toJson(writer, value.chatMaxLength)
            writer.name("maxSendChatCount")
            nullableLongAdapter.toJson(writer, value.maxSendChatCount)
            writer.name("forbiddenWords")
            listOfStringAdapter.toJson(writer, value.forbiddenWords)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendChatRulesDataModel)"

}
