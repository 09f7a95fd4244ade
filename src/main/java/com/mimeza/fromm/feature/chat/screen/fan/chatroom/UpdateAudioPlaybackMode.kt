/*
 * Action built from a message id and a Mode that defaults to PAUSE; the superclass receives p_2
 * built from the id and the fixed argument 12.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.component.message.AudioPlaybackState
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateAudioPlaybackMode(
    val messageId: String,
    val mode: AudioPlaybackState.Mode = AudioPlaybackState.Mode.PAUSE
) : StateTypeDispatcher(p_2(messageId, 12))
