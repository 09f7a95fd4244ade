// Stand-in: the chat SDK's error codes meaning a channel is gone for this user (not in the tree, not
// served): channel not found (as the chat server replacement answers), not a member, banned.
package com.sendbird.android.internal.utils

object ChannelErrorCodes {
    @JvmField val unavailableCodes: Set<Int> = setOf(400201, 900020, 900021)
}
