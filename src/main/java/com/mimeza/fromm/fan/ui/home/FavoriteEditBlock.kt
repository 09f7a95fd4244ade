/*
 * Tracks an edit_favorite_artist button click, then calls navigateFavoriteEdit.
 */
package com.mimeza.fromm.fan.ui.home

import com.mimeza.fromm.core.analytics.mixpanel.EventAction

internal suspend fun HomeViewModel.favoriteEditBlock() {
    trackEvent(EventAction.CLICK_BUTTON.toEventName("edit_favorite_artist"), null)

    navigateFavoriteEdit()
}
