/*
 * Keeps the arguments of one ProfileEditIconButton call, among them a drawable resource id and
 * button text, so the button can be invoked again with them.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ProfileEditIconButtonRecompose(
    private val modifier: Modifier,
    @param:DrawableRes private val iconRes: Int,
    private val btnText: String,
    private val onClickBtn: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The Int argument is not read; stored changed flags get bit 0 set and go through
     * updateChangedFlags before the call, and defaults passes through.
     */
    override fun invoke(
        composer: Composer?,
        ignored: Int,
    ) {
        ProfileEditIconButton(
            modifier = modifier,
            iconRes = iconRes,
            btnText = btnText,
            onClickBtn = onClickBtn,
            changed = updateChangedFlags(changed or 1),
            defaults = defaults,
            composer = composer,
        )
    }
}
