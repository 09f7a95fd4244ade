/*
 * Action passing a message id and its playTimeLeft to UpdateAudioPlaybackTimeReducer, with the
 * fixed argument 1, through StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.UpdateAudioPlaybackTimeReducer

data class UpdateAudioPlaybackTime(
    val messageId: String,
    val playTimeLeft: Long
) : StateTypeDispatcher(UpdateAudioPlaybackTimeReducer(messageId, playTimeLeft, 1))
