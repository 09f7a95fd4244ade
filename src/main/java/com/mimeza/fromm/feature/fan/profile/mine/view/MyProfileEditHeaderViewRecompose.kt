/*
 * Calls MyProfileEditHeaderView again with the captured isChanged flag and the back and confirm
 * handlers. Unlike the other two recompose classes here, it carries no $default. It forwards
 * $changed with 0b1 OR-ed in.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MyProfileEditHeaderViewRecompose(
    private val isChanged: Boolean,
    private val onClickBack: () -> Unit,
    private val onClickConfirm: () -> Unit,
    private val `$changed`: Int,
): (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        MyProfileEditHeaderView(
            isChanged = isChanged,
            onClickBack = onClickBack,
            onClickConfirm = onClickConfirm,
            composer = p1,
            changed = updateChangedFlags(`$changed` or 0b1)
        )
    }
}
