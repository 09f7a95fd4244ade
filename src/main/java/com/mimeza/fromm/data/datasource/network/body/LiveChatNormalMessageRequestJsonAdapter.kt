/*
 * Converts LiveChatNormalMessageRequest to and from a JSON object with three required string
 * fields, all read and written through one shared Moshi String adapter. fromJson accepts the names
 * in any order, keeps the last value if a name repeats, and skips unknown names. It rejects an
 * explicit null as soon as it reads it, and rejects an absent field only after the object closes.
 * toJson refuses a null value and writes the three names in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveChatNormalMessageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatNormalMessageRequest>() {

    /**
     * selectName returns the position of a name in this list, so the when branches 0, 1 and 2
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("liveChatRoomId", "content", "chatToken")

    /**
     * One adapter is shared by all three fields, even though it is looked up under the first
     * field's name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "liveChatRoomId")

    override fun fromJson(reader: JsonReader): LiveChatNormalMessageRequest {
        reader.beginObject()
        var liveChatRoomId: String? = null
        var content: String? = null
        var chatToken: String? = null
        while (reader.hasNext()) {
            // On a match selectName consumes the name and returns its index; otherwise it returns
            // -1 and leaves the name unread.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, at that value, rather than later as a missing
                // property.
                0 ->
                    liveChatRoomId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "liveChatRoomId",
                            "liveChatRoomId",
                            reader
                        )

                1 ->
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)

                2 ->
                    chatToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatToken",
                            "chatToken",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name had to be skipped first because selectName left it unread;
                    // skipValue then discards a value of any type, nested ones included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null. For example,
        // {"content":"hi","chatToken":"t"} fails here on liveChatRoomId. Only the first missing
        // field, in declaration order, is reported.
        if (liveChatRoomId == null) {
            throw Util.missingProperty("liveChatRoomId", "liveChatRoomId", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        if (chatToken == null) {
            throw Util.missingProperty("chatToken", "chatToken", reader)
        }
        return LiveChatNormalMessageRequest(
            liveChatRoomId = liveChatRoomId,
            content = content,
            chatToken = chatToken
        )
    }

    /**
     * value_ is nullable only to match JsonAdapter; a null throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LiveChatNormalMessageRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The output order is fixed whatever order the fields had when read.
        writer.beginObject()
        writer.name("liveChatRoomId")
        stringAdapter.toJson(
            writer,
            value_.liveChatRoomId
        )
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("chatToken")
        stringAdapter.toJson(writer, value_.chatToken)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(LiveChatNormalMessageRequest)"
}
