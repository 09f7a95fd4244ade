/*
 * Reply event for a tapped emoticon item. Its toString prints it as OnClickItem.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.EmoticonItem

data class ReplyClickEmoticonItem(val emoticonItem: EmoticonItem) : ReplyEvent2 {
    override fun toString(): String = "OnClickItem(emoticonItem=$emoticonItem)"
}
