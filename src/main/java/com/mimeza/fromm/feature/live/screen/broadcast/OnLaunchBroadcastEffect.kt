/*
 * Suspend wrapper that passes the action to sendAction; A ties it to the view model's own action
 * type.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction

private suspend fun <A : MviAction> BaseViewModel<A, *, *>.onLaunchBroadcastEffect(action: A) {
    sendAction(action)
}
