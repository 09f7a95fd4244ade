/*
 * Snapshot of the fields used to compare channels against the first-sorting synced channel:
 * creation time, last message, name and URL; toString leaves out sortKey.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.message.BaseMessage

data class OldestChannelData(
    val sortKey: Long?,
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String
) {
    override fun toString(): String {
        return "GroupChannelSortData(createdAt=" + createdAt + ", lastMessage=" + lastMessage?.summarizedToString() +
            ", name='" + name + "', url='" + url + "')"
    }
}
