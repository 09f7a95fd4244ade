// Stand-in: the chat SDK's API client interface (not in the tree): sends one request with the session
// key and returns the response JSON; connect drops shared in-flight calls, setUserId sets the API host.
package com.sendbird.android.auth.network.client

import app.network.client.HttpRequest
import com.google.gson.JsonObject

internal interface NetworkClient {
    fun sendRequest(request: HttpRequest, sessionKey: String?): JsonObject
    fun connect()
    fun disconnect()
    fun setUserId(userId: String)
}
