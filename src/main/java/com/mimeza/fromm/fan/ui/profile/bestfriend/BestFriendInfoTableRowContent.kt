/*
 * Holds a title and content pair and renders them through BestFriendInfoTableRow when invoked as a
 * composable lambda.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable

internal class BestFriendInfoTableRowContent(
    private val title: String,
    private val content: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = BestFriendInfoTableRow(
        title = title,
        content = content,
    )
}
