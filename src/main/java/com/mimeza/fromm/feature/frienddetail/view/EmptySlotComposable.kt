/*
 * Captures one set of EmptySlot arguments and replays that call whenever it is invoked with a
 * Composer, so every replay gets the same modifier, click handler and default mask.
 */
package com.mimeza.fromm.feature.frienddetail.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class EmptySlotComposable(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // The stored changed mask is ORed with 1 first, so 4 becomes 5 and 5 stays 5.
        AppDimensions.EmptySlot(
            modifier = modifier,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(flags = changed or 1),
            default = defaultParameter
        )
    }
}
