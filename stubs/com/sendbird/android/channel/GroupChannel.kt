// Stand-in: the chat SDK's channels (not in the tree, not served): a channel's url and name, when it
// was created, the current user's role in it and the message sender that sends its messages; a
// group channel (members) also keeps its last message, an open channel its participant count;
// whether a channel is frozen is as last seen. The open channel's calls are in OpenChannelCalls.kt.
package com.sendbird.android.channel

import com.sendbird.android.internal.message.MessageSender
import com.sendbird.android.message.BaseMessage

open class BaseChannel(val url: String, var name: String, val createdAt: Long, val channelType: ChannelType) {
    var myRole: Role = Role.NONE
    val currentUserRole: Role get() = myRole
    @Volatile var isFrozen: Boolean = false
    internal lateinit var sender: MessageSender
}

class GroupChannel(url: String, name: String, createdAt: Long, var lastMessage: BaseMessage? = null) : BaseChannel(url, name, createdAt, ChannelType.GROUP)

class OpenChannel(url: String, name: String, createdAt: Long) : BaseChannel(url, name, createdAt, ChannelType.OPEN) {
    var participantCount: Int = 0

    companion object
}

enum class Role { NONE, OPERATOR }
