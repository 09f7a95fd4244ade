// Stand-in: the chat SDK's received channel and message commands (not in the tree, not served). Each
// is a frame the chat server pushes ("MESG{...}", "READ{...}", ...); the base command parses its JSON.
package com.sendbird.android.internal.network.commands.ws

import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.internal.main.MainConfig

internal class MessageCommand(type: CommandType, payload: String, fromFallbackApi: Boolean) : ReceiveSBCommand(type, payload, fromFallbackApi)
internal class MessageUpdateCommand(type: CommandType, payload: String) : ReceiveSBCommand(type, payload, false)
internal class DeliveryReceiptCommand(type: CommandType, payload: String, fromFallbackApi: Boolean) : ReceiveSBCommand(type, payload, fromFallbackApi)
internal class PollVoteCommand(type: CommandType, payload: String, fromFallbackApi: Boolean) : ReceiveSBCommand(type, payload, fromFallbackApi)

/** ENTR (kind 1) and EXIT (kind 2) of a member, or a READ ack carrying req_id. */
internal class ChannelCommand(type: CommandType, payload: String, fromFallbackApi: Boolean) : ReceiveSBCommand(type, payload, fromFallbackApi) {
    constructor(payload: String, kind: Int) : this(if (kind == 1) CommandType.ENTR else CommandType.EXIT, payload, false)
}

internal class ReadReceiptCommand(val config: MainConfig, payload: String) : ReceiveSBCommand(CommandType.READ, payload, false)
internal class SyncEventCommand(val config: MainConfig, payload: String) : ReceiveSBCommand(CommandType.SYEV, payload, false)
internal class ReactionCommand(val config: MainConfig, payload: String) : ReceiveSBCommand(CommandType.MRCT, payload, false)
internal class ThreadInfoCommand(val config: MainConfig, payload: String) : ReceiveSBCommand(CommandType.MTHD, payload, false)
internal class DeleteMessageCommand(payload: String) : ReceiveSBCommand(CommandType.DELM, payload, false)
internal class MemberCountCommand(payload: String) : ReceiveSBCommand(CommandType.MCNT, payload, false)
internal class PollUpdateCommand(payload: String) : ReceiveSBCommand(CommandType.PEDI, payload, false)
