package com.mimeza.fromm.fan.ui.profile.more

import android.view.View
import profile.FriendProfileData

/** A more-sheet row: [index] 0 is the first menu (best-friend info or goods store), 1 the goodbye. */
class ProfileMoreClickListener(
    private val fragment: ProfileMoreBottomSheetFragment,
    private val profile: FriendProfileData,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == ProfileMoreBottomSheetFragment.DEFAULT_INDEX) {
            fragment.profileMoreViewModel.onClickFirstMenu(profile)
        } else {
            fragment.profileMoreViewModel.onClickGoodBye(profile)
        }
    }
}
