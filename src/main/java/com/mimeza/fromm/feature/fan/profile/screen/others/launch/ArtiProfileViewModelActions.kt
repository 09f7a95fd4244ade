/*
 * Sends each LaunchAction to a handler chosen by its subtype. Navigate actions skip the handlers
 * and become one-shot effects right away.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

internal suspend fun ArtiProfileViewModel.handleAction(action: LaunchAction) {
    when (action) {
        is LaunchRetryAction -> handleLaunchAction(action)
        is LaunchActionHandler -> handleMoreAction(action)
        is LaunchErrorAction -> handleAddArtiAction(action)
        is LaunchNavigateAction -> when (action) {
            CloseAction -> sendEffect(CancelAutoRenewal.instance)
            is OnBestFriendGoodbyeIntent -> sendEffect(BestFriendGoodbye(action.notFriend))
        }
    }
}
