/*
 * Base for commands received over the socket: it parses the raw payload string once into a JSON
 * object and reads request ids and any unread count from it. A payload that is not a JSON object
 * yields an empty object instead of throwing. syncRequestId should run before requestId or payload
 * is read, since it may change both.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.commands.CommandType
import json.JsonStringParser
import logging.Logger
import network.SocketCommand

internal abstract class ReceiveSBCommand(
    val commandType: CommandType,
    var payload: String,
    val fromFallbackApi: Boolean,
) : SocketCommand {
    val payloadJson: JsonObject = try {
        JsonStringParser.parse(payload).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }
    var requestId: String? = JsonUtils.getStringOrNull(payloadJson, "req_id")
    /**
     * Re-read on every access, and an empty string when the field is absent.
     */
    val requestIdInPayload: String
        get() = JsonUtils.getStringOrDefault(payloadJson, "request_id", "")
    /**
     * Built only when unread_cnt is present, from a deep copy, so later edits to payloadJson, such
     * as syncRequestId adding req_id, do not reach it.
     */
    val unreadCountCommand: UnreadCountCommand? = payloadJson.takeIf { payloadJson.has("unread_cnt") }
        ?.let { UnreadCountCommand(it.deepCopy()) }

    /**
     * Every CommandType is listed with no else branch, so a new enum value will not compile until
     * it is classified here.
     */
    open val isMessageType: Boolean
        get() = when (commandType) {
            CommandType.LOGI,
            CommandType.MCNT,
            CommandType.USEV,
            CommandType.EROR,
            CommandType.ENTR,
            CommandType.EXIT,
            CommandType.MACK,
            CommandType.TPST,
            CommandType.TPEN,
            CommandType.PING,
            CommandType.PONG,
            CommandType.EXPR,
            CommandType.UNRD,
            -> false

            CommandType.MESG,
            CommandType.FILE,
            CommandType.ADMM,
            CommandType.BRDM,
            CommandType.MEDI,
            CommandType.AEDI,
            CommandType.FEDI,
            CommandType.MRCT,
            CommandType.READ,
            CommandType.DLVR,
            CommandType.SYEV,
            CommandType.DELM,
            CommandType.MTHD,
            CommandType.PEDI,
            CommandType.VOTE,
            -> true
        }

    /**
     * It is possible that `payload` does not have an `req_id` field although it is an ack required command.
     * So add `req_id` to `payload` if such situation happens.
     */
    fun syncRequestId() {
        Logger.debug(
            "command: [$commandType], ackRequired: ${commandType.isAckRequired()}, " +
                "req_id: $requestId, request_id: $requestIdInPayload"
        )

        // An existing non-empty req_id wins, and payload is left untouched.
        if (requestId.isNullOrEmpty().not()) return

        if (commandType.isAckRequired() && requestIdInPayload.isNotEmpty()) {
            payloadJson.addProperty("req_id", requestIdInPayload)
            // Re-serializing keeps the string in step with payloadJson; for example
            // {"request_id":"7"} on an ack-required type gains req_id "7" in both.
            payload = AuthGson.gson.toJson(payloadJson)
            requestId = requestIdInPayload
        }
    }

    override fun toString(): String {
        return "ReceiveSBCommand(commandType=$commandType, payload='$payload'," +
            " fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload'," +
            " unreadCountCommand=$unreadCountCommand)"
    }
}
