/*
 * Captures the modifier, friend, goodbye callback and changed flags of one BestFriendGoodbyeView
 * call and repeats that call with the supplied Composer. Unlike the other content holders here, it
 * carries no defaultBits.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import profile.BestFriend

private class BestFriendGoodbyeViewContent(val modifier: Modifier, val friend: BestFriend, val onClickGoodbye: () -> Unit, val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        BestFriendGoodbyeView(modifier = modifier, friend = friend, onClickGoodbye = onClickGoodbye, composer = p0, changed = updateChangedFlags(changed or 1))
    }
}
