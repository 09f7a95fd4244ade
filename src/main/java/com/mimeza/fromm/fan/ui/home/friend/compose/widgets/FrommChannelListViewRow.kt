/*
 * Fills a lazy list with channel rows: an optional welcome entry first, then one row per channel,
 * and a tap on a row reports that channel to the caller.
 */
package com.mimeza.fromm.fan.ui.home.friend.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.mimeza.fromm.fan.ui.home.friend.compose.components.ChannelItemComponents
import com.microsoft.clarity.channel.FrommChannel

internal class FrommChannelListViewRow(
    private val list: List<FrommChannel>,
    private val onClickWelcomeFrommChannel: () -> Unit,
    private val onClickChannelItem: (FrommChannel) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The welcome entry is only shown while there is at most one channel.
        if (list.size <= 1) {
            // This is added before the channel items, so the welcome entry sits at the top; for
            // example, one channel gives welcome plus one row, while two channels give only two
            // rows.
            scope.item {
                ChannelItemComponents.WelcomeChannelItem(onClickWelcomeFrommChannel)
            }
        }
        scope.items(list) { channel ->
            val onClick = { onClickChannelItem(channel) }
            Row {
                ChannelItemComponents.ChannelItem(
                    channel,
                    onClick,
                )
            }
        }
    }
}
