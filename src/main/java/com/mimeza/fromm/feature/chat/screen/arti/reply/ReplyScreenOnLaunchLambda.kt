/*
 * Suspend block that, on each run, hands the MviAction given at construction to the view model's
 * logAction.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import kotlinx.coroutines.CoroutineScope

class ReplyScreenOnLaunchLambda(
    private val viewModel: BaseViewModel<*, *, *>,
    private val action: MviAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logAction(action)
    }
}
