/*
 * Bundles what is needed to place one group channel in a sorted list: the order, the channel, an
 * OldestChannelData reference, paging and empty-list flags, and two predicates about the channel.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder

data class ChannelSortState(
    val order: GroupChannelListQueryOrder,
    val channel: GroupChannel,
    val baseValue: OldestChannelData?,
    val hasMore: Boolean,
    val listEmpty: Boolean,
    val channelBelongsTo: (GroupChannel) -> Boolean,
    val containsChannel: (GroupChannel) -> Boolean
) {
    /**
     * Prints the channel only by URL and name rather than in full.
     */
    override fun toString(): String {
        return "GroupChannelSortData(order=" + order + ", channel=" + channel.url + " / " + channel.name +
            ", baseValue=" + baseValue + ", hasMore=" + hasMore + ", listEmpty=" + listEmpty +
            ", channelBelongsTo=" + channelBelongsTo + ", containsChannel=" + containsChannel + ")"
    }
}
