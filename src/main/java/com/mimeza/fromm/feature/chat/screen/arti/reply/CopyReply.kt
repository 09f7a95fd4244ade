/*
 * Reply action carrying the text to copy, printed as OnCopyReply.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

data class CopyReply(val content: String) : ReplyAction {
    override fun toString(): String = "OnCopyReply(content=$content)"
}
