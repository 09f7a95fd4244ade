/*
 * Reply action carrying one ChatMessage, compared by value as a data class.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.ChatMessage

data class OnTranslateReply(val message: ChatMessage) : ReplyAction
