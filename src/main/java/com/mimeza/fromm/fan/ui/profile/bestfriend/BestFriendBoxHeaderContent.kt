/*
 * Wraps a description string in a composable lambda that renders BestFriendBoxHeader with it each
 * time it is invoked.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable

internal class BestFriendBoxHeaderContent(private val description: String) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = BestFriendBoxHeader(
        description = description,
    )
}
