/*
 * Suspends while collecting the view model's effects and runs block on each one in turn. The next
 * effect waits until block returns.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviEffect

internal suspend fun <E : MviEffect> WebViewScreenEffectCollection(
    viewModel: BaseViewModel<*, *, E>,
    block: suspend (E) -> Unit
) {
    viewModel.effects.collect { effect ->
        block(effect)
    }
}
