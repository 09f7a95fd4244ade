package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import androidx.compose.material.ModalBottomSheetState

/**
 * Back press handling: an open sheet is handled first, otherwise the screen's own back action is sent.
 */
class ArtiProfileBackHandler(
    private val addSheetState: ModalBottomSheetState,
    private val viewModel: ArtiProfileViewModel,
    private val moreSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // The add sheet is checked first, so when both sheets are visible only CloseAddSheet is
        // sent.
        when {
            addSheetState.isVisible -> viewModel.handleAction(CloseAddSheet)
            moreSheetState.isVisible -> viewModel.handleAction(ShowBffNotice)
            else -> viewModel.handleAction(ShowFailure)
        }
    }
}
