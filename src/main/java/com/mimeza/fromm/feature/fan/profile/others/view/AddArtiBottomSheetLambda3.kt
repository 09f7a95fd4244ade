package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import bottomsheet.SheetShape

// Preview of the sheet, fully expanded, with the flag off.
@OptIn(ExperimentalMaterialApi::class)
internal val addArtiBottomSheetPreviewFlagOff: @Composable () -> Unit = {
    AddArtiBottomSheet(
        rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true),
        SheetShape.None,
        false,
        "content",
        "forbiddenWord",
        0,
        0,
        FocusRequester(),
        addArtiBottomSheetPreviewFlagOffOnParam,
        addArtiBottomSheetPreviewFlagOffOnDismiss,
        addArtiBottomSheetPreviewFlagOffOnClose
    )
}
