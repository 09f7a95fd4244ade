/*
 * Base for commands sent over the socket: subclasses supply the JSON body, and toJsonPayload
 * stamps it with the request id before serializing.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.internal.utils.JsonUtils.startTimeMillis
import com.sendbird.android.auth.network.commands.CommandType
import logging.Logger
import network.SocketCommand
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest

internal abstract class SendSBCommand(val commandType: CommandType, requestId: String?) : SocketCommand {
    abstract fun getBody(): JsonObject

    open val isCancelOnSocketDisconnection: Boolean
        get() = false

    /**
     * Only LOGI is sent without a session key.
     */
    val isSessionKeyRequired: Boolean = commandType != CommandType.LOGI

    open val refreshSessionKeyRequest: RefreshSessionKeyRequest?
        get() = null

    /**
     * When no id is given, ack-required and EROR commands take the next value of a shared counter,
     * so each gets a fresh id; all others get an empty string.
     */
    val requestId: String = requestId ?: if (commandType.isAckRequired() || commandType == CommandType.EROR) {
        startTimeMillis.incrementAndGet().toString()
    } else {
        ""
    }

    fun toJsonPayload(): String {
        val body = getBody()
        // Every serialized payload carries req_id, even when it is the empty string.
        body.addProperty("req_id", requestId)
        Logger.debug("toJson: $body")
        return AuthGson.gson.toJson(body)
    }

    override fun toString(): String {
        return "SendSBCommand(commandType=$commandType, body=${getBody()}," +
            " cancelOnSocketDisconnection=$isCancelOnSocketDisconnection," +
            " isSessionKeyRequired=$isSessionKeyRequired, requestId='$requestId', payload='${toJsonPayload()}')"
    }
}
