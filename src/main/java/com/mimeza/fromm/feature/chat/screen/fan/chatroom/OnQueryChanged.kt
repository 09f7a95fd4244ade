/*
 * The Triple is star-projected, so any reader must cast its three parts itself.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnQueryChanged(val inputTextAndCursor: Triple<*, *, *>) : ChatRoomUiEvent
