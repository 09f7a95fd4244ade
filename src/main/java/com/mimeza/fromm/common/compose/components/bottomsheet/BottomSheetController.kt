/*
 * Lets sheet content read visibility and show or hide a Material 3 sheet from coroutines. hide
 * starts the hide animation in a child coroutine, then starts a main-dispatcher loop that yields
 * while the target value stays Hidden.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Wraps the [SheetState] of a modal bottom sheet so that its content can show or hide it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetController(
        val sheetState: SheetState,
) {
    val isVisible: Boolean
        get() = sheetState.isVisible

    suspend fun show() {
        sheetState.show()
    }

    /**
     * Returns only after the launched hide finishes, because coroutineScope waits for its
     * children; the yield loop runs in its own scope and is not awaited.
     */
    suspend fun hide() =
            coroutineScope {
                launch { sheetState.hide() }.invokeOnCompletion {
                    CoroutineScope(Dispatchers.Main).launch {
                        while (sheetState.targetValue == SheetValue.Hidden) {
                            yield()
                        }
                    }
                }
            }
}
