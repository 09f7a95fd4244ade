/*
 * Builds an SDK instance with empty listener, token-provider and observer objects, then connects
 * it as the given user to the ChatServer's web-socket url. The connect task runs on the request
 * queue's connect executor, and the function blocks until its callback runs, throwing a
 * TimeoutException after 20 seconds. The callback's user and error are ignored, so a refused
 * connect still returns the instance.
 */
package com.sendbird.android

import android.app.Application
import chat.ChatServer
import com.sendbird.android.auth.ApplicationStateHandler
import com.sendbird.android.auth.AuthObserver
import com.sendbird.android.auth.AuthStateListener
import com.sendbird.android.auth.AuthTokenProvider
import com.sendbird.android.auth.SendbirdAuthFactory
import com.sendbird.android.auth.SendbirdAuthInitParams
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.network.ConnectTask
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import sdk.SdkInfo

/** A new SDK instance of the app, connected as the user to the chat server replacement. */
internal fun connectedSdk(app: Application, server: ChatServer, userId: String): SendbirdAuthMain {
    val factory = SendbirdAuthFactory(object : AuthStateListener {}, object : AuthTokenProvider {}, object : AuthObserver {})
    val sdk = factory.create(SendbirdAuthInitParams(app, "test-app", SdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), factory), ApplicationStateHandler())
    val done = CompletableFuture<Unit>()
    sdk.requestQueue.connectExecutor.submit(ConnectTask(sdk.requestQueue, "c-$userId", userId, server.wsUrl(), {}, null) { _, _ -> done.complete(Unit) })
    done.get(20, TimeUnit.SECONDS)
    return sdk
}
