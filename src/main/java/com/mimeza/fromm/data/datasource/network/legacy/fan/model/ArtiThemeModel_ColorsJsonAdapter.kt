/*
 * Converts between JSON objects and ArtiThemeModel.Colors, mapping snake_case JSON keys to
 * camelCase properties purely by their position in options. Nine properties are string-to-string
 * maps and three are plain strings, so only two child adapters are looked up and shared. Every
 * property is optional. fromJson performs no null or presence checks, so an empty object {} yields
 * a Colors with all twelve properties null, and toJson writes the twelve keys back in options
 * order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtiThemeModel_ColorsJsonAdapter(moshi: Moshi) : JsonAdapter<ArtiThemeModel.Colors>() {
    /**
     * Index i here must match branch i in fromJson; for example, index 2, "profile_background",
     * fills profileBackground. Reordering this list without the branches would put values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_background",
        "message_text", "profile_background", "profile_text", "splash_background", "time_text",
        "divider_text", "star_nick_text", "divider_background", "chat_room_background",
        "received_message_text", "received_message_background")

    /**
     * Serves all nine map-valued keys; the "messageBackground" label only names the field in
     * lookup errors.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "messageBackground")

    /**
     * Serves profile_background, profile_text and splash_background.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "profileBackground")

    /**
     * Any key may be missing, null or repeated: missing and null both leave the local null, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArtiThemeModel.Colors {
        var messageBackground: Map<String, String>? = null
        var messageText: Map<String, String>? = null
        var profileBackground: String? = null
        var profileText: String? = null
        var splashBackground: String? = null
        var timeText: Map<String, String>? = null
        var dividerText: Map<String, String>? = null
        var starNickText: Map<String, String>? = null
        var dividerBackground: Map<String, String>? = null
        var chatRoomBackground: Map<String, String>? = null
        var receivedMessageText: Map<String, String>? = null
        var receivedMessageBackground: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> messageBackground = this.nullableMapOfStringStringAdapter.fromJson(reader)
                1 -> messageText = this.nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> profileBackground = this.nullableStringAdapter.fromJson(reader)
                3 -> profileText = this.nullableStringAdapter.fromJson(reader)
                4 -> splashBackground = this.nullableStringAdapter.fromJson(reader)
                5 -> timeText = this.nullableMapOfStringStringAdapter.fromJson(reader)
                6 -> dividerText = this.nullableMapOfStringStringAdapter.fromJson(reader)
                7 -> starNickText = this.nullableMapOfStringStringAdapter.fromJson(reader)
                8 -> dividerBackground = this.nullableMapOfStringStringAdapter.fromJson(reader)
                9 -> chatRoomBackground = this.nullableMapOfStringStringAdapter.fromJson(reader)
                10 -> receivedMessageText = this.nullableMapOfStringStringAdapter.fromJson(reader)
                11 -> receivedMessageBackground =
                    this.nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are not consumed by selectName, so both the name and its value
                    // are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Construction needs no checks, since every Colors parameter accepts null.
        reader.endObject()
        return ArtiThemeModel.Colors(
            messageBackground = messageBackground,
            messageText = messageText,
            profileBackground = profileBackground,
            profileText = profileText,
            splashBackground = splashBackground,
            timeText = timeText,
            dividerText = dividerText,
            starNickText = starNickText,
            dividerBackground = dividerBackground,
            chatRoomBackground = chatRoomBackground,
            receivedMessageText = receivedMessageText,
            receivedMessageBackground = receivedMessageBackground
        )
    }

    override fun toJson(writer: JsonWriter, value: ArtiThemeModel.Colors?) {
        if (value == null) {
            // Only a non-null Colors is accepted; wrap this adapter with nullSafe() to write JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; unless the writer has serializeNulls on,
        // such keys are dropped from the output, so a Colors read from {} writes back as {}.
        writer.beginObject()
        writer.name("message_background")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.messageBackground)
        writer.name("message_text")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.messageText)
        writer.name("profile_background")
        this.nullableStringAdapter.toJson(writer, value.profileBackground)
        writer.name("profile_text")
        this.nullableStringAdapter.toJson(writer, value.profileText)
        writer.name("splash_background")
        this.nullableStringAdapter.toJson(writer, value.splashBackground)
        writer.name("time_text")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.timeText)
        writer.name("divider_text")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.dividerText)
        writer.name("star_nick_text")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.starNickText)
        writer.name("divider_background")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.dividerBackground)
        writer.name("chat_room_background")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.chatRoomBackground)
        writer.name("received_message_text")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.receivedMessageText)
        writer.name("received_message_background")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.receivedMessageBackground)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact text length: 21 for the prefix with its opening parenthesis, 21 for
     * ArtiThemeModel.Colors and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ArtiThemeModel.Colors").append(')')
    }
}
