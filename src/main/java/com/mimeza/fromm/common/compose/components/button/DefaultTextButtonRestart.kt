package com.mimeza.fromm.common.compose.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes DefaultTextButton with the captured arguments on recomposition.
internal class DefaultTextButtonRestart(
    private val text: String,
    private val modifier: Modifier,
    private val isEnabled: Boolean,
    private val onClick: () -> Unit,
    private val iconContent: @Composable () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed argument is ignored; only the captured flags are replayed.
     */
    override public fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 forces DefaultTextButton to run its body. defaultFlags are passed unchanged, so
        // omitted arguments keep their defaults.
        DefaultTextButton(
            text,
            modifier,
            isEnabled,
            onClick,
            iconContent,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            defaultFlags
        )
    }
}
