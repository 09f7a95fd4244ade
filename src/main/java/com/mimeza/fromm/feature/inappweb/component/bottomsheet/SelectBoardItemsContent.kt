/*
 * Renders one row of the board list for a given index. It derives change flags for the scope and
 * index, and lets the composer skip the row when nothing has changed. Otherwise it reads the
 * Artboard at that index and marks the row selected when the board's id equals boardId. It passes
 * a remembered BoardSelectAction as the row's click callback.
 */
package com.mimeza.fromm.feature.inappweb.component.bottomsheet

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.i
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import board.Artboard
import app.compose.utils.ComposeHelpers

/**
 * Item content of the board list: one selectable row per board.
 */
class SelectBoardItemsContent(
    private val items: List<Any?>,
    private val boardId: Long?,
    private val onChangeBoard: (Any?) -> Any?,
    private val onDismiss: () -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as c_2
        val intValue = (p2 as Number).toInt()
        val jVar = p3 as j
        val intValue2 = (p4 as Number).toInt()
        // Change flags for the scope and index parameters.
        var dirty = if ((intValue2 and 6) == 0) {
            (if ((jVar as n_2).g(scope)) 4 else 2) or intValue2
        } else {
            intValue2
        }
        if ((intValue2 and 0x30) == 0) {
            dirty = dirty or (if ((jVar as n_2).e(intValue)) 32 else 16)
        }
        // This is false only when the masked flags equal 146. For example, a scope and index both
        // unchanged (2 | 16), with bit 128 already set in p4 and bit 1 clear.
        val changed = (dirty and 0x93) != 146
        val composer = jVar as n_2
        if (composer.L(dirty and 1, changed)) {
            val indexBefore = items[intValue] as Artboard
            composer.U(-406673742)
            val artiName = indexBefore.arti
            val artiId = indexBefore.id
            val boardId = this.boardId
            // A null boardId means no row is selected.
            val onSelect = boardId != null && artiId == boardId
            composer.U(956718034)
            val invalid = composer.g(onChangeBoard) or composer.i(indexBefore) or composer.g(onDismiss)
            var action = composer.I()
            // A new action is built and stored only when onChangeBoard, the board or onDismiss
            // changed, or when the slot is still empty; otherwise the stored action is reused
            // across recompositions.
            if (invalid || action == i.a) {
                action = BoardSelectAction(onChangeBoard, indexBefore, onDismiss)
                composer.f0(action)
            }
            val disposable = action as () -> Any?
            composer.p(false)
            ComposeHelpers.SelectBoardItem(
                0,
                composer,
                null,
                artiName,
                disposable,
                onSelect,
            )
            composer.p(false)
        } else {
            // This skips the row when L reports that nothing needs recomposing.
            composer.O()
        }
        return Unit
    }
}
