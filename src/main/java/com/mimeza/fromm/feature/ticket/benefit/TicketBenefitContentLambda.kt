/*
 * Keeps a close callback and the changed flags so that TicketBenefitContent can be run again with
 * them later. changedFlags is ORed with 1 before m_2.d0 is applied.
 */
package com.mimeza.fromm.feature.ticket.benefit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class TicketBenefitContentLambda(
    private val onClickClose: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        TicketBenefitContent(onClickClose, composer, m_2.d0(changedFlags or 1))
    }
}
