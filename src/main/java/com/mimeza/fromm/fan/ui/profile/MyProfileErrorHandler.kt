/*
 * Turns loading off, then forwards an own-profile load failure to handleError.
 */
package com.mimeza.fromm.fan.ui.profile

internal suspend fun ProfileViewModel.onMyProfileError(e: Throwable) {
    loadingFlow.emit(false)
    handleError(e)
}
