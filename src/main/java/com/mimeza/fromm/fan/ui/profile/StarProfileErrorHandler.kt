/*
 * Stops the loading indicator, then routes a star-profile load failure to handleError.
 */
package com.mimeza.fromm.fan.ui.profile

internal suspend fun ProfileViewModel.onStarProfileError(
    e: Throwable
) {
    loadingFlow.emit(false)
    handleError(e)
}
