package com.mimeza.fromm.feature.live.screen.playback

import com.google.firebase.messaging.o_2
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import livemodel.ChatMessage

/**
 * Updates one chat message; isSent is handed to the reducer with it.
 */
data class UpdateChat(
    val message: ChatMessage,
    val isSent: Boolean
) : IndexedStateReducer(o_2(isSent, message, 5), 9)
