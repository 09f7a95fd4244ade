/*
 * Repeats one ProfileDayView call with the stored modifier and dDay string on the given Composer.
 * It sends changed with its lowest bit set and defaultBits as stored.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ProfileDayViewContent(val changed: Int, val defaultBits: Int, val modifier: Modifier, val dDay: String) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        ProfileDayView(changed = updateChangedFlags(changed or 1), defaultBits = defaultBits, composer = p0, modifier = modifier, dDay = dDay)
    }
}
