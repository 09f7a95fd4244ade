/*
 * Holds the chat screen's colors for sent and received messages, times, dividers, mentions and the
 * translate controls.
 */
package app.theme

/**
 * Every field is a ColorMode, so each chat element carries separate dark and light values, and
 * either value may be null.
 */
data class ChatTheme(
    val sendMessageBackground: ColorMode,
    val sendMessageText: ColorMode,
    val timeText: ColorMode,
    val dividerText: ColorMode,
    val starNickText: ColorMode,
    val dividerBackground: ColorMode,
    val chatRoomBackground: ColorMode,
    val receivedMessageText: ColorMode,
    val receivedMessageBackground: ColorMode,
    val mentionMessageText: ColorMode,
    val mentionedMessageBackground: ColorMode,
    val mentionMessageMoreText: ColorMode,
    val translateIcon: ColorMode,
    val translateBackground: ColorMode,
    val translateToolText: ColorMode,
    val artiMentionMessageToMeTitle : ColorMode,
)
