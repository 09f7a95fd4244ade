/*
 * Keeps the modifier, back handler and flags of one SettingsDefaultTopBar call, so invoking it
 * with a composer repeats that call.
 */
package com.mimeza.fromm.feature.fan.settings.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

private class SettingsDefaultTopBarRedraw(
    private val `$modifier`: o_2,
    private val `$onClickBack`: Function0<Unit>,
    private val `$changed`: Int,
    private val `$defaultFlags`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        // changedFlags is ignored, and $changed gets bit 0x1 set, so 4 becomes 5.
        SettingsDefaultTopBar(
            `$modifier`,
            `$onClickBack`,
            composer,
            m_2.d0(`$changed` or 0x1),
            `$defaultFlags`
        )
    }
}
