/*
 * Captures every argument of one CenteredTicketView call so that invoking this object with a
 * composer repeats that call with identical values. The Int argument to invoke is ignored.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class CenteredTicketViewUpdate(
    private val modifier: o_2,
    private val isInUse: Boolean,
    private val title: String,
    private val price: String,
    private val priceConcurrencyCode: String,
    private val backgroundColor: Long,
    private val onClick: Function0<Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, unused: Int) {
        // changed or 1 forces the lowest bit on before m_2.d0, so 6 becomes 7, while defaults
        // passes through unchanged.
        TicketViewComposables.CenteredTicketView(
            modifier,
            isInUse,
            title,
            price,
            priceConcurrencyCode,
            backgroundColor,
            onClick,
            composer,
            m_2.d0(changed or 1),
            defaults,
        )
    }
}
