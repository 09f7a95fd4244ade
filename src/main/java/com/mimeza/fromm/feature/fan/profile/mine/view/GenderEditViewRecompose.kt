/*
 * Calls GenderEditView again with the modifier, selection, change flag and three callbacks
 * captured when this object was built. It has the (Composer?, Int) shape, so a Composer can call
 * it later to redraw the view.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.mimeza.fromm.domain.fan.models.user.FanProfile

class GenderEditViewRecompose(
    private val modifier: Modifier,
    private val selected: FanProfile.Gender,
    private val isChanged: Boolean,
    private val onClickBack: () -> Unit,
    private val onClickConfirm: () -> Unit,
    private val onGenderSelected: (FanProfile.Gender) -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int,
): (Composer?, Int) -> Unit {
    /**
     * p2 is never read. The flags passed on come from the stored $changed with its lowest bit set
     * by or 0b1 and then run through updateChangedFlags. $default is passed on unchanged.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        GenderEditView(
            modifier = modifier,
            selected = selected,
            isChanged = isChanged,
            onClickBack = onClickBack,
            onClickConfirm = onClickConfirm,
            onGenderSelected = onGenderSelected,
            composer = p1,
            changed = updateChangedFlags(`$changed` or 0b1),
            default = `$default`
        )
    }
}
