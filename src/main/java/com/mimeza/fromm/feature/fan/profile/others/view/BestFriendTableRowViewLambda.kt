/*
 * Stores a title and content pair and replays BestFriendInfoTableRowView with them each time
 * Compose restarts that row.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Re-runs [BestFriendInfoTableRowView] with the captured arguments when its scope recomposes. */
internal class BestFriendTableRowViewLambda(
    private val title: String,
    private val content: String,
    private val changed: Int,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // Bit 0 makes the row run again instead of being skipped for equal strings.
        BestFriendInfoTableRowView(title, content, p1, updateChangedFlags(changed or 0x1))
        return Unit
    }
}
