/*
 * Reply action carrying the text message to mention, printed as OnMentionReply.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.Text2

data class MentionReply(val message: Text2) : ReplyAction {
    override fun toString(): String = "OnMentionReply(message=$message)"
}
