/*
 * Wraps a chat message as the payload of a report reply action.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.ChatMessage

data class OnReportReply(val message: ChatMessage) : ReplyAction
