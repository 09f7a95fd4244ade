/*
 * Captures a bottom sheet controller, a confirm callback and flag values, and on invoke repeats
 * the WillGoodbyeBottomSheet call with them, ignoring the Int argument.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class WillGoodbyeUpdate(
    private val bottomSheetController: BottomSheetController,
    private val onClickConfirm: Function0<Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, unused: Int) {
        // changed or 1 sets the lowest bit before m_2.d0, so 2 becomes 3.
        TicketScreenComposables.WillGoodbyeBottomSheet(
            bottomSheetController,
            onClickConfirm,
            composer,
            m_2.d0(changed or 1),
            defaults,
        )
    }
}
