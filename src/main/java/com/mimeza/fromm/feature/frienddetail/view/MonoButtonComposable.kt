/*
 * Replays AppDimensions.MonoButton with a fixed label, modifier and click handler. The handler is
 * passed by reference, so a click runs the same onClick captured at construction.
 */
package com.mimeza.fromm.feature.frienddetail.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class MonoButtonComposable(
    private val text: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // ORing with 1 turns an even mask such as 8 into 9 before updateChangedFlags.
        AppDimensions.MonoButton(
            text = text,
            modifier = modifier,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter
        )
    }
}
