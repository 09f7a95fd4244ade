/*
 * Wraps a fixed bottom-scrollable flag as a suspend block that, when run, reports it through
 * onAction as OnBottomScrollableChanged.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import kotlinx.coroutines.CoroutineScope

class ReplyContentBottomScrollLambda(
    private val onAction: (ReplyAction) -> Unit,
    private val bottomScrollable: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onAction.invoke(OnBottomScrollableChanged(bottomScrollable))
    }
}
