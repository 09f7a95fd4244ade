/*
 * Clears the loading flag before handing a friend-profile load failure to handleError.
 */
package com.mimeza.fromm.fan.ui.profile

internal suspend fun ProfileViewModel.onFriendProfileError(
    e: Throwable
) {
    loadingFlow.emit(false)
    handleError(e)
}
