// Stand-in: the chat SDK's params for listing a channel's messages around a time and for changing
// the connected user's profile (not in the tree, not served).
package com.sendbird.android.params

/** How many messages before and after the time to get, and whether one at the time itself counts. */
data class MessageListParams(
    val previousResultSize: Int = 20,
    val nextResultSize: Int = 0,
    val inclusive: Boolean = false,
    val reverse: Boolean = false,
)

class UserUpdateParams {
    var nickname: String? = null
}
