/*
 * Binds a checked flag and its change callback so BestFrommFriendGoodbyeCheckbox can be supplied
 * as a parameterless composable lambda.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable

internal class BestFrommFriendGoodbyeCheckboxContent(
    private val isChecked: Boolean,
    private val onCheckedChanged: (Boolean) -> kotlin.Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = BestFrommFriendGoodbyeCheckbox(
        isChecked = isChecked,
        onCheckedChanged = onCheckedChanged
    )
}
