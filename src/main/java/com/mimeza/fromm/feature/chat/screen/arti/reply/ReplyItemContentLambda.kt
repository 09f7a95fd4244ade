/*
 * Draws one row of a lazy reply list. The item's index selects an entry of items, which is cast to
 * ChatMessage3 and rendered with JsonChatMapper.ReplyMessageItem, together with the fixed user
 * level, translation settings, onboarding-badge flag and onAction. It follows the Compose
 * change-tracking protocol: it records whether each of its two parameters changed and skips the
 * row when the composer allows.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.dispatch2.JsonChatMapper
import app.chat.model.ChatMessage3
import com.mimeza.fromm.core.model.chat.ChatUserLevel

class ReplyItemContentLambda(
    private val items: List<Any>,
    private val userLevel: ChatUserLevel,
    private val translationEnabled: Boolean,
    private val translationLanguageCode: String,
    private val showMentionOnboardingBadge: Boolean,
    private val onAction: (ReplyAction) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, dirty: Int) {
        var dirty1 = dirty
        // Bits 6 carry the item-scope state; if the caller left them unset, the composer is asked,
        // and 4 means changed, 2 unchanged.
        if ((dirty and 6) == 0) {
            dirty1 = (dirty1
                    or (if (composer.changed(itemScope)) 4 else 2))
        }
        // Same for index in bits 48: 32 means changed, 16 unchanged.
        if ((dirty and 48) == 0) {
            dirty1 = (dirty1
                    or (if (composer.changed(index)) 32 else 16))
        }
        // Mask 147 covers bits 1, 2, 16 and 128, so the row is skipped only when both parameters
        // reported unchanged (2 and 16), bit 128 came set from the caller, and bit 1 is clear; bit
        // 1 is also passed on.
        if (composer.shouldExecute((dirty1 and 147) != 146, dirty1 and 1)) {
            composer.startReplaceGroup(-552702668)
            // Throws ClassCastException if the entry is not a ChatMessage3, and an index outside
            // items throws as well.
            val message = items[index] as ChatMessage3
            JsonChatMapper.ReplyMessageItem(message, userLevel, translationEnabled, translationLanguageCode, showMentionOnboardingBadge, onAction, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
