/*
 * Wraps a BenefitItem call as a (Composer, Int) function, keeping the icon, texts, modifier and
 * both flag values, so each invoke runs BenefitItem again with those same arguments.
 */
package com.mimeza.fromm.feature.ticket.benefit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class BenefitItemLambda(
    private val iconId: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // changedFlags has its lowest bit set before m_2.d0 is applied, so 4 becomes 5 and 5 stays
        // 5; defaultFlags is passed on unchanged.
        BenefitItem(iconId, m_2.d0(changedFlags or 1), defaultFlags, composer, modifier, title, description)
    }
}
