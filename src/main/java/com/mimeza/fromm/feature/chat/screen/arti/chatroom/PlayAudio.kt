/*
 * Carries an audio resource, a position and an optional message as broadcast state.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import android.net.Uri
import app.chat.model.ChatMessage

data class PlayAudio(
    val resource: Uri,
    val position: Long,
    val message: ChatMessage?,
) : BroadcastViewModelState
