package com.mimeza.fromm.fan.ui.profile.more

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.url.Environment
import com.mimeza.fromm.fan.utils.BuildEnv
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import profile.FriendProfileData as Profile
import moreevent.BestFriendGoodbyeClicked
import moreevent.BestFriendMenuClicked
import moreevent.GoodbyeClicked
import moreevent.MoreEvent
import moreevent.OkClicked
import moreevent.StoreClicked

/** The more sheet of a friend's profile: the best-friend menu or the goods store, and the goodbye. */
class ProfileMoreViewModel : BaseViewModel() {

    /**
     * No replay or buffer, so an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val eventFlow = MutableSharedFlow<MoreEvent>()
    val events = eventFlow.asSharedFlow()

    fun onClickFirstMenu(profile: Profile) {
        viewModelScope.launch {
            if (profile.isBestFriend) {
                eventFlow.emit(BestFriendMenuClicked(profile.id))
            } else {
                // Fall back to the flavor's default store when the profile has no store URL
                val storeUrl = profile.storeUrl.run {
                    // ifBlank also treats whitespace-only URLs as missing; only the PROD flavor
                    // gets the production store, every other flavor falls back to QA.
                    ifBlank {
                        when (BuildEnv.current) {
                            Environment.PRODUCTION -> "https://store.shop.example"
                            else -> "https://store-qa.shop.example"
                        }
                    }
                }
                eventFlow.emit(StoreClicked(storeUrl))
            }
        }
    }

    fun onClickGoodBye(profile: Profile) {
        viewModelScope.launch {
            if (profile.isBestFriend) {
                eventFlow.emit(BestFriendGoodbyeClicked(profile.id))
            } else {
                // A missing addFriendAt is 0L, so receivers cannot tell it apart from epoch zero.
                eventFlow.emit(GoodbyeClicked(profile.addFriendAt, profile.id))
            }
        }
    }

    fun onClickOkButton() {
        viewModelScope.launch {
            eventFlow.emit(OkClicked)
        }
    }
}
