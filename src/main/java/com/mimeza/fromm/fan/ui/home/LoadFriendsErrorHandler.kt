/*
 * Passes any error from the friends load flow to handleError.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.loadFriendsErrorHandler(e: Throwable) {
    handleError(e)
}
