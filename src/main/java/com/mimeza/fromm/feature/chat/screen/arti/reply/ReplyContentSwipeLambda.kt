/*
 * Suspend block that, when run, reads the pager state's i() result at that moment and sends it
 * through onAction inside OnSwipeMessage.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ReplyContentSwipeLambda(
    private val onAction: (ReplyAction) -> Unit,
    private val artiPagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onAction.invoke(OnSwipeMessage(artiPagerState.i()))
    }
}
