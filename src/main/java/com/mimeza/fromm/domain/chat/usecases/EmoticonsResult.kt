package com.mimeza.fromm.domain.chat.usecases

import kotlinx.coroutines.flow.Flow

data class EmoticonsResult(
    val availableEmoticonPacks: List<*>,
    val recommendEmoticons: List<*>,
    val recentEmoticonItemsFlow: Flow<*>,
    val showEmoticonOnboarding: Boolean
) {
    /**
     * Printed under the same short name Result as SyncChatResult, so logs alone do not tell them
     * apart.
     */
    override fun toString(): String =
        "Result(availableEmoticonPacks=" + availableEmoticonPacks + ", recommendEmoticons=" + recommendEmoticons +
            ", recentEmoticonItemsFlow=" + recentEmoticonItemsFlow + ", showEmoticonOnboarding=" +
            showEmoticonOnboarding + ")"
}
