/*
 * Stores the arguments of one ProfileEditHeaderView call, including the savable flag and the back
 * and save callbacks, so the header can be invoked again with them.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ProfileEditHeaderRecompose(
    private val modifier: Modifier,
    private val savable: Boolean,
    private val onClickBack: () -> Unit,
    private val onClickSave: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The Int argument is not read; the stored changed flags get bit 0 set and pass through
     * updateChangedFlags, while defaults is passed as stored.
     */
    override fun invoke(
        composer: Composer?,
        ignored: Int,
    ) {
        ProfileEditHeaderView(
            modifier = modifier,
            savable = savable,
            onClickBack = onClickBack,
            onClickSave = onClickSave,
            changed = updateChangedFlags(changed or 1),
            defaults = defaults,
            composer = composer,
        )
    }
}
