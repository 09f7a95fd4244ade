/*
 * ImageSliderIntent whose only payload is a packId string, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class ToEmoticonDetail(
    val packId: String
) : ImageSliderIntent
