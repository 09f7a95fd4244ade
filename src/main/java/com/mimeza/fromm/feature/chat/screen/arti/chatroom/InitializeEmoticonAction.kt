/*
 * Action whose reducer replaces only availableEmoticonPacks in the state; an empty list clears
 * them.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

/**
 * Dispatched when available emoticon packs are loaded.
 */
public data class InitializeEmoticonAction(
    val availableEmoticonPacks: List<EmoticonPack>,
) : StateTypeDispatcher(
    { state -> state.copy(availableEmoticonPacks = availableEmoticonPacks) },
    0,
) {
    // Labels it InitializeEmoticon.
    override fun toString(): String = "InitializeEmoticon(availableEmoticonPacks=$availableEmoticonPacks)"
}
