/*
 * Chat room event carrying the Text2 message of a mention click.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.Text2

data class OnClickMention(val message: Text2) : ChatRoomEvent
