/*
 * Plain ChatRoomEvent holding a Video message, with no reducer attached.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.Video

data class OnClickVideo(
    val message: Video,
) : ChatRoomEvent
