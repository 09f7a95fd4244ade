/*
 * Builds the callbacks the broadcast screen hands to its lifecycle and event sources; each one
 * forwards to dispatch on the captured view model.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.platform.lifecycle.ProcessLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.NoWhenBranchMatchedException

internal fun ProcessLifecycleHandler(viewModel: BroadcastViewModel): (ProcessLifecycleEvent) -> Unit {
    return { lifecycle ->
        // The two process lifecycle entries, in declaration order.
        when (lifecycle.ordinal) {
            // The mapping follows the enum's ordinal, so reordering its entries would swap
            // foreground and background.
            0 -> viewModel.dispatch(ProcessForeground)
            1 -> viewModel.dispatch(ProcessBackground)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

internal fun BroadcastEventHandler(viewModel: BroadcastViewModel): (BroadcastEvent) -> Unit {
    return { viewModel.dispatch(it) }
}

internal fun ScreenLifecycleHandler(viewModel: BroadcastViewModel): CoroutineScope.() -> Unit {
    return { viewModel.dispatch(ScreenStarted) }
}
