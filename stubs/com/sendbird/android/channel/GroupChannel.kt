// Stand-in: the chat SDK's group channel (not in the tree, not served): its url and name, when it
// was created and its last message.
package com.sendbird.android.channel

import com.sendbird.android.message.BaseMessage

class GroupChannel(val url: String, var name: String, val createdAt: Long, var lastMessage: BaseMessage? = null)
