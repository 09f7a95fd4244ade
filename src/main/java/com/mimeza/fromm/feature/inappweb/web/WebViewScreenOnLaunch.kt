/*
 * Passes the action to the view model's logAction. The type parameter A keeps the action matched
 * to the view model's action type.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction

internal suspend fun <A : MviAction> WebViewScreenOnLaunch(viewModel: BaseViewModel<A, *, *>, action: A) {
    return viewModel.logAction(action)
}
