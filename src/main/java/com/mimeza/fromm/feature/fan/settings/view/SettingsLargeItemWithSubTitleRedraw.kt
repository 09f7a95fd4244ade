/*
 * Keeps every argument of one SettingsLargeItemWithSubTitle call, so invoking the object with a
 * composer calls it again with the same modifier, title, subTitle, description, shape, click
 * handler and flags.
 */
package com.mimeza.fromm.feature.fan.settings.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import shape.ItemShape

private class SettingsLargeItemWithSubTitleRedraw(
    private val `$modifier`: o_2,
    private val `$title`: String,
    private val `$subTitle`: String,
    private val `$description`: String,
    private val `$shape`: ItemShape,
    private val `$onClick`: Function0<Unit>,
    private val `$changed`: Int,
    private val `$defaultFlags`: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        // Only the composer is new here: changedFlags is dropped and $changed has 0x1 OR-ed in, so
        // 6 becomes 7.
        SettingsLargeItemWithSubTitle(
            `$modifier`,
            `$title`,
            `$subTitle`,
            `$description`,
            `$shape`,
            `$onClick`,
            composer,
            m_2.d0(`$changed` or 0x1),
            `$defaultFlags`
        )
    }
}
