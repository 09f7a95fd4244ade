/*
 * Reply action carrying a MentionedMessage rather than a full ChatMessage.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.MentionedMessage

data class OnSwipeReply(val mentionedMessage: MentionedMessage) : ReplyAction
