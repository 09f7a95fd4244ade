/*
 * Draws one check-list row for an index. It first computes change flags; when L(...) returns true
 * it reads the SimpleListItem, gets or builds its click callback and shows a ToggleListItem,
 * otherwise it calls O().
 */
package com.mimeza.fromm.common.compose.components.list

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.i
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import app.ui2.UiHelpers

class SimpleCheckListItemContent(
    private val items: List<Any>,
    private val onSelected: (Any?) -> Any?
) : (c_2, Int, j, Int) -> Unit {

    override fun invoke(
        itemScope: c_2,
        index: Int,
        composer: j,
        changed: Int
    ) {
        val composerImpl = composer as n_2
        var dirty: Int = changed

        // Change flags: bits 0x6 describe the item scope, bits 0x30 the index.
        if (changed and 0x6 == 0) {
            dirty = dirty or (if (composerImpl.g(itemScope)) 0x4 else 0x2)
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composerImpl.e(index)) 0x20 else 0x10)
        }
        // Example: changed 0 with both checks false gives dirty 0x12; 0x12 and 0x93 is 0x12, not
        // 0x92, so the second argument is true.
        if (composerImpl.L(dirty and 0x1, dirty and 0x93 != 0x92)) {
            val item: SimpleListItem = items[index] as SimpleListItem

            composerImpl.U(40345220)
            val text = item.text
            val isChecked = item.isChecked
            composerImpl.U(416947533)

            val invalid = composerImpl.g(onSelected) or composerImpl.i(item)
            var value = composerImpl.I()
            // A new kind-0 ActionCallback binding onSelected to this item is built and passed to
            // f0 when either check is true or I() returned i.a; otherwise the value from I() is
            // used.
            if (invalid || value === i.a) {
                value =
                    ActionCallback(onSelected, item, 0)
                composerImpl.f0(value)
            }

            val onClick = value as () -> Unit
            composerImpl.p(false)
            UiHelpers.ToggleListItem(text, isChecked, onClick, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.O()
        }
    }
}
