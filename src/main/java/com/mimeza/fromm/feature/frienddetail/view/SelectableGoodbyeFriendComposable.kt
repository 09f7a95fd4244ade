/*
 * Replays AppDimensions.SelectableGoodbyeFriend with a captured selection state, enabled flag and
 * onClickSelect callback. The callback takes a Boolean, which matches the toggled value that
 * SelectableGoodbyeFriendClickAction computes from isSelected.
 */
package com.mimeza.fromm.feature.frienddetail.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class SelectableGoodbyeFriendComposable(
    private val isSelected: Boolean,
    private val modifier: Modifier,
    private val profileUrl: String,
    private val name: String,
    private val enabled: Boolean,
    private val onClickSelect: (Boolean) -> Unit,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // changed is ORed with 1, so 10 becomes 11, and defaultParameter is forwarded as stored.
        AppDimensions.SelectableGoodbyeFriend(
            isSelected = isSelected,
            modifier = modifier,
            profileUrl = profileUrl,
            name = name,
            enabled = enabled,
            onClickSelect = onClickSelect,
            composer = composer,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter
        )
    }
}
