/*
 * Reply action naming the message to delete, printed as OnDeleteReply by toString.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.ChatMessage2

data class DeleteReply(val message: ChatMessage2) : ReplyAction {
    override fun toString(): String = "OnDeleteReply(message=$message)"
}
