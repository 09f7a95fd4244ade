/*
 * Supplies the content of a lazy list item. It skips the group when the flag check passes and the
 * composer is skipping, and otherwise draws JsonDispatcher.Content with 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import ui.JsonDispatcher

object ChatRoomLazyItem : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        intValue: Int
    ) {
        // Skipping needs both conditions: the bits of intValue masked by 17 must equal 16, and
        // composer.skipping must be true.
        if ((intValue and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            JsonDispatcher.Content(0, composer)
        }
    }
}
