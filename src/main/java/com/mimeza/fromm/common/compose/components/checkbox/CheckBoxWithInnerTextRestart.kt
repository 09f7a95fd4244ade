package com.mimeza.fromm.common.compose.components.checkbox

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes CheckBoxWithInnerText with the captured arguments on recomposition.
internal class CheckBoxWithInnerTextRestart(
    private val text: String,
    private val isChecked: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override public fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 forces CheckBoxWithInnerText to run its body. Only one flag word is passed, with
        // no default flags.
        CheckBoxWithInnerText(
            text,
            isChecked,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0b0001)
        )
    }
}
