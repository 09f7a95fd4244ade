/*
 * ImageSliderIntent whose only payload is an artiId string, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class ToArtiProfile(
    val artiId: String
) : ImageSliderIntent
