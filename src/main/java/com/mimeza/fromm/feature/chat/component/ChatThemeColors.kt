/*
 * Bundles the colors a chat room applies to messages, mentions, dividers and translation controls
 * into one value.
 */
package com.mimeza.fromm.feature.chat.component

import androidx.compose.ui.graphics.Color

/**
 * Every field is nullable, so any color may be left unset; being a data class gives value equality
 * and copy for changing single colors.
 */
data class ChatThemeColors(
    val sendMessageBackground: Color?,
    val sendMessageText: Color?,
    val timeText: Color?,
    val dividerText: Color?,
    val starNickText: Color?,
    val dividerBackground: Color?,
    val chatRoomBackground: Color?,
    val receivedMessageText: Color?,
    val receivedMessageBackground: Color?,

    val artiMentionMessageText: Color?,
    val artiMentionMessageBackground: Color?,
    val artiMentionMessageMoreText: Color?,

    val translateIcon: Color?,
    val translateBackground: Color?,
    val translateToolText: Color?,
    val artiMentionMessageToMeTitle: Color?,
)
