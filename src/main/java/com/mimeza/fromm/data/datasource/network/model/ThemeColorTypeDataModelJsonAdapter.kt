/*
 * Converts between JSON objects with snake_case keys and ThemeColorTypeDataModel, using Moshi's
 * streaming JsonReader and JsonWriter. Three keys carry plain strings and sixteen carry nested
 * ColorModeDataModel objects. Each group is handled by one adapter fetched from the Moshi instance
 * at construction. Reading matches each key against a prebuilt options table whose positions drive
 * the when branches, so absent keys stay null. Writing emits all nineteen keys in the same fixed
 * order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi is used only to look up the two delegate adapters once, and no other state is kept between
 * calls.
 */
class ThemeColorTypeDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThemeColorTypeDataModel>() {

    /**
     * Index order here is a contract with fromJson: selectName returns a key's position, so
     * "time_text" yields 9 and lands in timeText. Inserting or reordering a name without
     * renumbering the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "splash_background",
        "profile_background",
        "profile_text",
        "message_background",
        "message_text",
        "chat_room_background",
        "received_message_background",
        "received_message_text",
        "star_nick_text",
        "time_text",
        "divider_background",
        "divider_text",
        "mentioned_message_text",
        "mentioned_message_background",
        "mentioned_message_more_text",
        "translate_icon",
        "translate_background",
        "translate_tool_text",
        "arti_mention_message_title_to_me",
    )

    /**
     * One instance serves all three string keys, indices 0 to 2, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "splashBackground")
    /**
     * One instance serves the sixteen nested color-mode keys, indices 3 to 18, for both reading
     * and writing.
     */
    private val nullableColorModeDataModelAdapter: JsonAdapter<ColorModeDataModel?> =
        moshi.adapter(ColorModeDataModel::class.java, emptySet(), "messageBackground")

    /**
     * The capacity 45 equals the length of the fixed text, so the builder never grows.
     */
    override fun toString(): String = buildString(45) {
        append(
            "GeneratedJsonAdapter(ThemeColorTypeDataModel)"
        )
    }

    /**
     * Each property starts as null and is filled only if its key appears, so an empty object
     * yields a model with all nineteen properties null. A repeated key overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): ThemeColorTypeDataModel {
        reader.beginObject()
        var splashBackground: String? = null
        var profileBackground: String? = null
        var profileText: String? = null
        var messageBackground: ColorModeDataModel? = null
        var messageText: ColorModeDataModel? = null
        var chatRoomBackground: ColorModeDataModel? = null
        var receivedMessageBackground: ColorModeDataModel? = null
        var receivedMessageText: ColorModeDataModel? = null
        var starNickText: ColorModeDataModel? = null
        var timeText: ColorModeDataModel? = null
        var dividerBackground: ColorModeDataModel? = null
        var dividerText: ColorModeDataModel? = null
        var mentionedMessageText: ColorModeDataModel? = null
        var mentionedMessageBackground: ColorModeDataModel? = null
        var mentionedMessageMoreText: ColorModeDataModel? = null
        var translateIcon: ColorModeDataModel? = null
        var translateBackground: ColorModeDataModel? = null
        var translateToolText: ColorModeDataModel? = null
        var artiMentionMessageToMe: ColorModeDataModel? = null
        // Runs until the reader reaches the closing brace of the current object. Each pass must
        // consume both a name and its value, or the loop would misread the stream.
        while (reader.hasNext()) {
            // A match consumes the name and leaves the reader at its value, which the chosen
            // branch then reads through the delegate adapter.
            when (reader.selectName(options)) {
                0 -> splashBackground = nullableStringAdapter.fromJson(reader)
                1 -> profileBackground = nullableStringAdapter.fromJson(reader)
                2 -> profileText = nullableStringAdapter.fromJson(reader)
                3 -> messageBackground = nullableColorModeDataModelAdapter.fromJson(reader)
                4 -> messageText = nullableColorModeDataModelAdapter.fromJson(reader)
                5 -> chatRoomBackground = nullableColorModeDataModelAdapter.fromJson(reader)
                6 -> receivedMessageBackground =
                    nullableColorModeDataModelAdapter.fromJson(reader)

                7 -> receivedMessageText = nullableColorModeDataModelAdapter.fromJson(reader)
                8 -> starNickText = nullableColorModeDataModelAdapter.fromJson(reader)
                9 -> timeText = nullableColorModeDataModelAdapter.fromJson(reader)
                10 -> dividerBackground = nullableColorModeDataModelAdapter.fromJson(reader)
                11 -> dividerText = nullableColorModeDataModelAdapter.fromJson(reader)
                12 -> mentionedMessageText = nullableColorModeDataModelAdapter.fromJson(reader)
                13 -> mentionedMessageBackground =
                    nullableColorModeDataModelAdapter.fromJson(reader)

                14 -> mentionedMessageMoreText = nullableColorModeDataModelAdapter.fromJson(reader)
                15 -> translateIcon = nullableColorModeDataModelAdapter.fromJson(reader)
                16 -> translateBackground = nullableColorModeDataModelAdapter.fromJson(reader)
                17 -> translateToolText = nullableColorModeDataModelAdapter.fromJson(reader)
                18 -> artiMentionMessageToMe = nullableColorModeDataModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName leaves the unmatched name unread, so skipName must come
                    // first. skipValue then discards the whole value, nested objects and arrays
                    // included, so unknown keys don't break parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader continues from the next token.
        reader.endObject()
        // The key arti_mention_message_title_to_me is read into artiMentionMessageToMe and passed
        // as artiMentionMessageToMeTitle; the names differ but carry the same value.
        return ThemeColorTypeDataModel(
            splashBackground = splashBackground,
            profileBackground = profileBackground,
            profileText = profileText,
            messageBackground = messageBackground,
            messageText = messageText,
            chatRoomBackground = chatRoomBackground,
            receivedMessageBackground = receivedMessageBackground,
            receivedMessageText = receivedMessageText,
            starNickText = starNickText,
            timeText = timeText,
            dividerBackground = dividerBackground,
            dividerText = dividerText,
            mentionedMessageText = mentionedMessageText,
            mentionedMessageBackground = mentionedMessageBackground,
            mentionedMessageMoreText = mentionedMessageMoreText,
            translateIcon = translateIcon,
            translateBackground = translateBackground,
            translateToolText = translateToolText,
            artiMentionMessageToMeTitle = artiMentionMessageToMe
        )
    }

    /**
     * A null top-level value throws instead of writing JSON null, and the message points to
     * nullSafe() as the way to accept null.
     */
    override fun toJson(writer: JsonWriter, value: ThemeColorTypeDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nineteen names are written on every call, null properties included, in the same
        // order as the options table.
        writer.beginObject()
        writer.name("splash_background")
        nullableStringAdapter.toJson(writer, value.splashBackground)
        writer.name("profile_background")
        nullableStringAdapter.toJson(writer, value.profileBackground)
        writer.name("profile_text")
        nullableStringAdapter.toJson(writer, value.profileText)
        writer.name("message_background")
        nullableColorModeDataModelAdapter.toJson(writer, value.messageBackground)
        writer.name("message_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.messageText)
        writer.name("chat_room_background")
        nullableColorModeDataModelAdapter.toJson(writer, value.chatRoomBackground)
        writer.name("received_message_background")
        nullableColorModeDataModelAdapter.toJson(writer, value.receivedMessageBackground)
        writer.name("received_message_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.receivedMessageText)
        writer.name("star_nick_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.starNickText)
        writer.name("time_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.timeText)
        writer.name("divider_background")
        nullableColorModeDataModelAdapter.toJson(writer, value.dividerBackground)
        writer.name("divider_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.dividerText)
        writer.name("mentioned_message_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.mentionedMessageText)
        writer.name("mentioned_message_background")
        nullableColorModeDataModelAdapter.toJson(writer, value.mentionedMessageBackground)
        writer.name("mentioned_message_more_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.mentionedMessageMoreText)
        writer.name("translate_icon")
        nullableColorModeDataModelAdapter.toJson(writer, value.translateIcon)
        writer.name("translate_background")
        nullableColorModeDataModelAdapter.toJson(writer, value.translateBackground)
        writer.name("translate_tool_text")
        nullableColorModeDataModelAdapter.toJson(writer, value.translateToolText)
        // The JSON key puts "title" in the middle while the property puts Title at the end; both
        // name the value read at index 18.
        writer.name("arti_mention_message_title_to_me")
        nullableColorModeDataModelAdapter.toJson(writer, value.artiMentionMessageToMeTitle)
        writer.endObject()
    }
}
