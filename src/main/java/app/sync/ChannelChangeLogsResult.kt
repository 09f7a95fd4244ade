/*
 * One fetched page of channel change logs: updated channels and URLs, deleted URLs, paging token.
 */
package app.sync

import com.sendbird.android.channel.t_2

data class ChannelChangeLogsResult(
    val updatedChannels: List<t_2>,
    val updatedChannelUrls: List<String>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?
)
