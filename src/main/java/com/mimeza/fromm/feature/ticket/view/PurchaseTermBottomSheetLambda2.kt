/*
 * Captures the controller, callbacks and flags of a PurchaseTermBottomSheet call so the call can
 * be made again.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

/**
 * Recomposes PurchaseTermBottomSheet with the captured arguments.
 */
internal class PurchaseTermBottomSheetLambda2(
    private val bottomSheetController: BottomSheetController,
    private val onClickConfirm: () -> Unit,
    private val onClickCancel: () -> Unit,
    private val onClickTerm: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Passes confirm, cancel, then term, unlike the constructor order; p1 is ignored in favour
        // of the captured flags with their lowest bit set.
        PurchaseTermBottomSheet(bottomSheetController, onClickConfirm, onClickCancel, onClickTerm, p0, updateChangedFlags(changedFlags or 0x1))
    }
}
