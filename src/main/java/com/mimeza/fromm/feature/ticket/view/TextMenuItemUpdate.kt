/*
 * Stores the arguments of one TextMenuItem call and replays them against the composer given to
 * invoke, ignoring its Int argument.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import kotlin.jvm.functions.Function2

internal class TextMenuItemUpdate(
    private val changed: Int,
    private val defaults: Int,
    private val modifier: o_2,
    private val title: String,
    private val content: String,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, unused: Int) {
        // The argument order differs from the constructor: flags come first, then composer,
        // modifier and the two strings.
        TicketScreenComposables.TextMenuItem(
            m_2.d0(changed or 1),
            defaults,
            composer,
            modifier,
            title,
            content,
        )
    }
}
