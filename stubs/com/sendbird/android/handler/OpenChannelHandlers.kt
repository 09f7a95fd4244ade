// Stand-in: the chat SDK's callbacks for connecting and for open channels (not in the tree, not
// served): the outcome of a call, and the events of the channels a handler is registered for.
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

fun interface CompletionHandler { fun onResult(e: SendbirdException?) }
fun interface ConnectHandler { fun onConnected(user: User?, e: SendbirdException?) }
fun interface MyMutedInfoHandler {
    fun onResult(isMuted: Boolean, description: String?, startAt: Long, endAt: Long, remainingDuration: Long, e: SendbirdException?)
}

/** The connection's events (connected, disconnected, reconnect started, succeeded, failed). */
interface ConnectionHandler : AuthConnectionHandler

/** Events of open channels; all but a received message may be left out. */
abstract class OpenChannelHandler {
    abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)
    open fun onMessageDeleted(channel: BaseChannel, msgId: Long) {}
    open fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}
    open fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}
    open fun onChannelFrozen(channel: BaseChannel) {}
    open fun onChannelUnfrozen(channel: BaseChannel) {}
    open fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    open fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    open fun onChannelParticipantCountChanged(openChannels: List<OpenChannel>) {}
}
