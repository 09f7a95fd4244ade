/*
 * Keeps every argument of one SettingsLargeItem call, so invoking the object with a composer calls
 * SettingsLargeItem again with the same modifier, title, description, shape, click handler and
 * flags.
 */
package com.mimeza.fromm.feature.fan.settings.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import shape.ItemShape

private class SettingsLargeItemRedraw(
    private val `$modifier`: o_2,
    private val `$title`: String,
    private val `$description`: String,
    private val `$shape`: ItemShape,
    private val `$onClick`: Function0<Unit>,
    private val `$changed`: Int,
    private val `$defaultFlags`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        // changedFlags is unused, and $changed gets bit 0x1 set, so 0 becomes 1.
        SettingsLargeItem(
            `$modifier`,
            `$title`,
            `$description`,
            `$shape`,
            `$onClick`,
            composer,
            m_2.d0(`$changed` or 0x1),
            `$defaultFlags`
        )
    }
}
