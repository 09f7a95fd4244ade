/*
 * Shows a modal bottom sheet driven by a shared nullable value taken from LocalBottomSheetContent:
 * a non-null value opens the sheet and null closes it. The sheet's own visibility feeds back, so
 * once the sheet is hidden the shared value is reset to null, which drops ModalBottomSheet from
 * composition and keeps the two in step.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DefaultBottomSheet(
        content: @Composable ColumnScope.(bottomSheetController: BottomSheetController) -> Unit
) {
    var show by LocalBottomSheetContent.current
    val sheetState =
            rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = {
                        true //   드래그 시 닫힘 허용
                    }
            )
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetController = remember { BottomSheetController(sheetState = sheetState) }
    val onDismiss: () -> Unit = { show = null }

    suspend fun dismiss() {
        sheetState.hide()
    }

    // Reruns on every change of the shared value: non-null animates the sheet in, null animates it
    // out.
    LaunchedEffect(show) {
        coroutineScope.launch {
            show?.let {
                sheetState.show()
            }
                    ?: sheetState.hide()
        }
    }

    // When the sheet's visibility turns false, whatever hid it, the shared value is cleared.
    LaunchedEffect(sheetState.isVisible) {
        if (!bottomSheetController.isVisible) {
            onDismiss()
        }
    }

    show?.let {
        ModalBottomSheet(
                onDismissRequest = {
                    coroutineScope.launch {
                        // Only hides the sheet; clearing the shared value is left to the
                        // visibility effect above.
                        dismiss()
                    }
                },
                sheetState = sheetState,
                containerColor = Color.White,
                dragHandle = {
                }
        ) { content(bottomSheetController) }
    }
}
