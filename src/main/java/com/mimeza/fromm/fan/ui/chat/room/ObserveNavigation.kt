/*
 * Turns each navigation event into one action: finishing the host activity, going back through a
 * fixed action id, opening the recent-user list or a profile, or opening a URL.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.navigation.ActionOnlyNavDirections
import com.mimeza.fromm.common.ui.extension.FanNavigator
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import event.FinishEvent
import event.NavigateBackEvent
import event.NavigationEvent
import event.OpenLinkEvent
import event.OpenProfileEvent
import event.OpenSubscriptionsEvent
import event.OpenUserEvent

internal fun ChatRoomFragment.handleNavigation(event: NavigationEvent) {
    when (event) {
        FinishEvent -> {
            (activity as ChatActivity).finish()
        }
        NavigateBackEvent -> {
            FanNavigator.navigate(
                this,
                ActionOnlyNavDirections(2131361878),
            )
        }
        is OpenUserEvent -> {
            // The star id comes from the view model rather than the event, so the list opens for
            // the room's current star.
            val starId = chatViewModel.currentStarId
            FanNavigator.navigate(
                this,
                ChatRoomFragmentDirections.toRecentUserList(event.userId, starId),
            )
        }
        is OpenProfileEvent -> {
            fanProfileFeature.openProfile(requireActivity(), event.profileId, true, null)
        }
        is OpenLinkEvent -> {
            FanNavigator.openUrl(this, event.url)
        }
        OpenSubscriptionsEvent -> {
            // Opens a fixed URL, since this event carries no data.
            FanNavigator.openUrl(this, "https://play.google.com/store/account/subscriptions")
        }
    }
}
