/*
 * Runnable that passes one socket event to the client's broadcaster, chosen by kind: 0 treats the
 * payload as a text message, 1 treats it as a nullable DNS result for an open event, and any other
 * kind treats it as gzip bytes decoded to text.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.DnsLookUpResult
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

/**
 * 메시지와 open 이벤트를 리스너들에게 전파하는 역할을 가진다.
 * gzip bytearray -> string으로 decode도 해준다.
 */
internal class MessageDispatchTask(
    private val client: WebSocketClientImpl,
    private val webSocketId: String,
    private val payload: Any?,
    private val kind: Int
) : Runnable {
    /**
     * Binary frames always use kind 2, so they take the gzip-decoding branch.
     */
    constructor(bytes: ByteArray, client: WebSocketClientImpl, webSocketId: String) : this(
        kind = 2,
        client = client, webSocketId = webSocketId, payload = bytes
    )

    override fun run() {
        // The payload type must match the kind, otherwise the cast throws inside run.
        when(kind){
            0->
                (payload as String).let { message ->
                    client.broadcaster.broadcast { l -> l.onMessage(webSocketId, message) }
                }
            1->
                (payload as DnsLookUpResult?).let {
                    client.broadcaster.broadcast { l -> l.onOpen(webSocketId, it) }
                }
            else->
                this@MessageDispatchTask.decodeMessage(payload as ByteArray, webSocketId)
        }
    }


    /**
     * Decode gzip-compressed web socket frame.
     */
    private fun decodeMessage(message: ByteArray, webSocketId: String) {

        val decoded = try {
            GZIPInputStream(ByteArrayInputStream(message)).bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
        } catch (e: Exception) {
            // Any decoding exception yields null, and the method then returns without
            // broadcasting, so an undecodable frame is dropped.
            null
        } ?: return
        client.broadcaster.broadcast { l -> l.onMessage(webSocketId, decoded) }
    }

}
