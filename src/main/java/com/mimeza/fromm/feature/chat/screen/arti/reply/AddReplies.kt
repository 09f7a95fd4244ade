package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.media3.exoplayer.x_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * The list is typed List<*>, so element types are not checked here.
 */
data class AddReplies(val replies: List<*>) : StateTypeDispatcher(x_2(9, replies), 1)
