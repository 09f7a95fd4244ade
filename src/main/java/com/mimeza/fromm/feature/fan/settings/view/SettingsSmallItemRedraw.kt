/*
 * Keeps the modifier, title, description, click handler and flags of one SettingsSmallItem call,
 * and repeats that call when invoked with a composer.
 */
package com.mimeza.fromm.feature.fan.settings.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2

private class SettingsSmallItemRedraw(
    private val `$modifier`: o_2,
    private val `$title`: String,
    private val `$description`: String,
    private val `$onClick`: Function0<Unit>,
    private val `$changed`: Int,
    private val `$defaultFlags`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        // changedFlags is ignored, and $changed gets 0x1 set, so 8 becomes 9.
        SettingsSmallItem(
            `$modifier`,
            `$title`,
            `$description`,
            `$onClick`,
            composer,
            m_2.d0(`$changed` or 0x1),
            `$defaultFlags`
        )
    }
}
