/*
 * ImageSliderIntent whose only payload is a url string, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class ToBFFStore(
    val url: String
) : ImageSliderIntent
