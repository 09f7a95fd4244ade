/*
 * Handles each email-screen action. Back logs an analytics event, complete runs validation behind
 * a loading state, dismiss clears the error, next emits a navigation effect, and a text change
 * feeds ChangeEmailText into the reducer.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email

import analytics.Back

/**
 * Handles a single [EmailAction] inside the view model's scope.
 */
internal suspend fun EmailViewModel.runAction(action: EmailAction) {
    when (action) {
        OnBack -> {
            analyticsLogger.log(Back)
        }

        is OnClickComplete -> {
            validateEmailWithLoading(direction = action.direction)
        }

        OnDismissError -> {
            emitReducer(ClearError)
        }

        OnNext -> {
            emitEffect(NavigateNextEffect)
        }

        is OnEmailTextFieldTextChanged -> {
            emitReducer(ChangeEmailText(action.email))
        }
    }
}
