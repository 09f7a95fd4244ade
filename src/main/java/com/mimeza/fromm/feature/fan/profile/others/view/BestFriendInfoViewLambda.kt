/*
 * Keeps a BestFriend, a modifier and the auto-renewal click callback so that BestFriendInfoView
 * can be called again with the same inputs on recomposition.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import model.BestFriend

/** Re-runs [BestFriendInfoView] with the captured arguments when its scope recomposes. */
internal class BestFriendInfoViewLambda(
    private val modifier: Modifier,
    private val friend: BestFriend,
    private val onClickAutoRenewal: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // No default mask is captured here, so only the changed flags are updated, with bit 0 set
        // to force a rerun.
        BestFriendInfoView(modifier, friend, onClickAutoRenewal, p1, updateChangedFlags(changed or 0x1))
        return Unit
    }
}
