/*
 * Passes each recent emoticon list from the result's flow to updateEmoticonItems, suspending while
 * collecting.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.domain.chat.usecases.EmoticonsResult

internal suspend fun ReplyViewModel.collectEmoticons(result: EmoticonsResult) {
    result.recentEmoticonItemsFlow.collect { emoticonItems ->
        updateEmoticonItems(emoticonItems)
    }
}
