package com.mimeza.fromm.fan.ui.profile.bestfriend

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import profile.FriendProfileData
import profile.Profile

/**
 * The best-friend screen's own state: the best friend it shows (taken from the profile the
 * activity's ProfileViewModel holds) and whether a renewal change is under way.
 */
class BestFrommFriendViewModel : BaseViewModel() {
    private val friendState = MutableStateFlow<FriendProfileData?>(null)
    val friendProfile: StateFlow<FriendProfileData?> = friendState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** A profile other than a friend's leaves the shown friend as it was. */
    fun setInitialProfile(profile: Profile) {
        (profile as? FriendProfileData)?.let { friendState.value = it }
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }
}
