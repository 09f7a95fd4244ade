/*
 * Keeps only a modifier and the two masks, so replaying GoodbyeFriendSlot redraws it with no other
 * input from this object.
 */
package com.mimeza.fromm.feature.frienddetail.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class GoodbyeFriendSlotComposable(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // As in the other slots, changed is ORed with 1, so 0 becomes 1.
        AppDimensions.GoodbyeFriendSlot(
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter
        )
    }
}
