/*
 * Tracks a my_profile section click, then emits Profile on uiEvent.
 */
package com.mimeza.fromm.fan.ui.home

import com.mimeza.fromm.core.analytics.mixpanel.EventAction

internal suspend fun HomeViewModel.profileBlock() {
    trackEvent(EventAction.CLICK_SECTION.toEventName("my_profile"), null)
    uiEvent.emit(Profile)
}
