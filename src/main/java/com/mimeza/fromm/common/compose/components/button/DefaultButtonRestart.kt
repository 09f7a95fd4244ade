package com.mimeza.fromm.common.compose.components.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import icon.ButtonIcon

// Re-invokes DefaultButton with the captured arguments on recomposition.
internal class DefaultButtonRestart(
    private val text: String,
    private val modifier: Modifier,
    private val icon: ButtonIcon?,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val backgroundAlpha: Float?,
    private val iconColor: Long,
    private val isEnabled: Boolean,
    private val height: Float,
    private val textStyle: TextStyle,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlagsSecond: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed argument is ignored; only the flags captured at construction are replayed.
     */
    override public fun invoke(composer: Composer?, changed: Int) {
        // Setting bit 0 of the first flag word forces DefaultButton to run its body instead of
        // skipping. The second word is passed without that bit.
        DefaultButton(
            text,
            modifier,
            icon,
            textColor,
            backgroundColor,
            backgroundAlpha,
            iconColor,
            isEnabled,
            height,
            textStyle,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            updateChangedFlags(changedFlagsSecond),
            defaultFlags
        )
    }
}
