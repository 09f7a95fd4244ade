/*
 * Carries the packId string of a recommend click as a ChatRoomStateEvent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnClickRecommend(val packId: String) : ChatRoomStateEvent
