/*
 * Keeps a view model, a close callback and both flag values, so each invoke runs
 * TicketBenefitScreen again with them. defaultFlags is forwarded as it is, while changedFlags is
 * ORed with 1 and passed through m_2.d0.
 */
package com.mimeza.fromm.feature.ticket.benefit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class TicketBenefitScreenLambda(
    private val viewModel: TicketBenefitViewModel,
    private val onClickClose: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        TicketBenefitScreen(viewModel, onClickClose, composer, m_2.d0(changedFlags or 1), defaultFlags)
    }
}
