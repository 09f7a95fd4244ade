/*
 * Chat room event carrying the ImageMessage2 that was clicked.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ImageMessage2

data class OnClickImage(val message: ImageMessage2) : ChatRoomEvent
