/*
 * Suspending wrapper that forwards a translation action to the view model's action.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

internal suspend fun TranslationViewModel.launchAction(action: TranslationAction) {
    this.action(action)
}
