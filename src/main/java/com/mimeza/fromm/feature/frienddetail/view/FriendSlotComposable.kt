/*
 * Stores the arguments for one FriendSlot call, including the profile URL, name and dDay count.
 * Each invoke re-issues AppDimensions.FriendSlot with them and passes along whichever Composer the
 * caller supplies.
 */
package com.mimeza.fromm.feature.frienddetail.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class FriendSlotComposable(
    private val modifier: Modifier,
    private val profileUrl: String,
    private val name: String,
    private val dDay: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // Bit 0 of changed is forced on before updateChangedFlags, so 2 becomes 3, while
        // defaultParameter goes through unchanged.
        AppDimensions.FriendSlot(
            modifier = modifier,
            profileUrl = profileUrl,
            name = name,
            dDay = dDay,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter
        )
    }
}
