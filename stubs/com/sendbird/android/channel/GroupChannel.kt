// Stand-in: the chat SDK's group channel (not in the tree, not served): its url and name, when it
// was created, its last message, the current user's role in it and the message sender that sends
// its messages.
package com.sendbird.android.channel

import com.sendbird.android.internal.message.MessageSender
import com.sendbird.android.message.BaseMessage

class GroupChannel(val url: String, var name: String, val createdAt: Long, var lastMessage: BaseMessage? = null) {
    var myRole: Role = Role.NONE
    val currentUserRole: Role get() = myRole
    internal lateinit var sender: MessageSender
}

enum class Role { NONE, OPERATOR }
