/*
 * Suspend block that reads the State when run and sends SignUpFailed through onAction only while
 * its value is true; otherwise nothing happens.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ReplyContentPagingUpLambda(
    private val onAction: (ReplyAction) -> Unit,
    private val pagingUpDelegate: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pagingUpDelegate.value) {
            onAction.invoke(SignUpFailed)
        }
    }
}
