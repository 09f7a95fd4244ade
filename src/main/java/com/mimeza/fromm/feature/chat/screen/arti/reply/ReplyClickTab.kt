/*
 * Reply event for a tapped emoticon tab, printed as OnClickTab.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import emoticon.EmoticonTabType

data class ReplyClickTab(val tabType: EmoticonTabType) : ReplyEvent2 {
    override fun toString(): String = "OnClickTab(tabType=$tabType)"
}
