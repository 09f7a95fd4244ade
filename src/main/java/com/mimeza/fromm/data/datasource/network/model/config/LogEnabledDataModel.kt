/*
 * Holds three JSON flags, mqtt_error, chat_fetch_error and duplicated_token_error, each mapped by
 * @Json to a Boolean property.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogEnabledDataModel(
    @Json(name = "mqtt_error") val isMqttErrorEnabled: Boolean,
    @Json(name = "chat_fetch_error") val isChatFetchErrorEnabled: Boolean,
    @Json(name = "duplicated_token_error") val isDuplicatedTokenErrorEnabled: Boolean,
)
