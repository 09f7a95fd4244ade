/*
 * Describes a theme record decoded from JSON by Moshi's generated adapters, with its target star
 * groups, localized names and titles, images and an optional nested colour set. Top-level
 * properties take their JSON keys from their Kotlin names, while the nested colours are read from
 * snake_case keys.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.datasource.network.model.StarGroupTypeDataModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Non-null properties are required, so the generated adapter fails when one is missing or null,
 * while nullable ones decode to null. Decoding createdAt needs a Date adapter on the Moshi
 * instance because Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class ArtiThemeModel(
    val adminName: String,
    val groupOnly: Boolean,
    val colors: Colors?,
    val createdAt: Date,
    val enabled: Boolean,
    val group: List<StarGroupTypeDataModel>,
    val iconImage: String,
    val iconId: String?,
    val id: String,
    val minVersion: String?,
    val nameOverseas: Map<String, String>,
    val recommendGroupOnly: Boolean,
    val splashImage: String?,
    val titleImage: Map<String, String>?,
    val titleOverseas: Map<String, String>?,
    val bestFriendOnly: Boolean?,
    val storeUrl: String?
) {
    /**
     * Each colour is a single string or a string-to-string map, and any of them may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class Colors(
        @Json(name = "message_background")
        val messageBackground: Map<String, String>?,
        @Json(name = "message_text")
        val messageText: Map<String, String>?,
        @Json(name = "profile_background")
        val profileBackground: String?,
        @Json(name = "profile_text")
        val profileText: String?,
        @Json(name = "splash_background")
        val splashBackground: String?,
        @Json(name = "time_text")
        val timeText: Map<String, String>?,
        @Json(name = "divider_text")
        val dividerText: Map<String, String>?,
        @Json(name = "star_nick_text")
        val starNickText: Map<String, String>?,
        @Json(name = "divider_background")
        val dividerBackground: Map<String, String>?,
        @Json(name = "chat_room_background")
        val chatRoomBackground: Map<String, String>?,
        @Json(name = "received_message_text")
        val receivedMessageText: Map<String, String>?,
        @Json(name = "received_message_background")
        val receivedMessageBackground: Map<String, String>?
    )
}
