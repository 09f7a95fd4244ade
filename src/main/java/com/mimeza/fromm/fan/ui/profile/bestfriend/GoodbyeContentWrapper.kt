/*
 * Freezes the modifier, friend, checked flag and change callback into a composable lambda that
 * renders GoodbyeContent. Because isChecked is fixed, showing a different checked state needs a
 * new instance.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.Friend

internal class GoodbyeContentWrapper(
    private val modifier: Modifier,
    private val friend: Friend,
    private val isChecked: Boolean,
    private val onCheckedChanged: (Boolean) -> kotlin.Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = GoodbyeContent(
        modifier = modifier,
        friend = friend,
        isChecked = isChecked,
        onCheckedChanged = onCheckedChanged,
    )
}
