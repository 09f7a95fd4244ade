package com.mimeza.fromm.common.compose.components.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes TitleContentButton with the captured arguments on recomposition.
internal class TitleContentButtonRestart(
    private val modifier: Modifier,
    private val title: String,
    private val content: String,
    private val emptyText: String,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed argument is ignored; only the captured flags are replayed.
     */
    override public fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 forces TitleContentButton to run its body. defaultFlags pass through unchanged, so
        // omitted arguments keep their defaults.
        TitleContentButton(
            modifier,
            title,
            content,
            emptyText,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            defaultFlags
        )
    }
}
