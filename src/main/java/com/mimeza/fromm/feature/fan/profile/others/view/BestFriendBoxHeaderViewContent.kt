/*
 * Keeps the description and flags of one BestFriendBoxHeaderView call and repeats it with the
 * given Composer, forcing the lowest bit of changed and passing defaultBits unchanged.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class BestFriendBoxHeaderViewContent(val description: String, val changed: Int, val defaultBits: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        BestFriendBoxHeaderView(changed = updateChangedFlags(changed or 1), defaultBits = defaultBits, composer = p0, description = description)
    }
}
