// Stand-in: the chat SDK's entry point (not in the tree, not served). init keeps the parameters for
// the SDK's later calls and reports the outcome to the handler: an app id is needed. The first call
// after init makes the chat instance (ChatMain, on the tree's connection core); connect, the
// nickname update and the handlers of channels and of the connection go through it. Handlers added
// before that are kept and joined when it is made.
package com.sendbird.android

import app.request.UserChannelRequest
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.network.AuthNetwork
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.internal.main.ChatMain
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.UserUpdateParams
import java.util.concurrent.ConcurrentHashMap

object SendbirdChat {
    /** The channels of the connected chat instance (set when it starts); static channel calls go through it. */
    @Volatile
    internal var channelManager: com.sendbird.android.internal.channel.ChannelManager? = null

    @Volatile
    var initParams: InitParams? = null
        private set

    /** The web socket host connect uses (null: the app id's own host); a test points it at the chat server replacement. */
    @Volatile
    var wsHost: String? = null

    internal val channelHandlers = ConcurrentHashMap<String, OpenChannelHandler>()
    internal val connectionHandlers = ConcurrentHashMap<String, ConnectionHandler>()
    private var chatMain: ChatMain? = null

    internal val chat: ChatMain?
        @Synchronized get() = chatMain ?: initParams?.let { ChatMain(it) }?.also { chatMain = it; channelManager = it.channelManager }

    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        if (params.appId.isBlank()) {
            handler.onInitFailed(SendbirdInvalidArgumentsException("App id must not be empty."))
            return
        }
        initParams = params
        handler.onInitSucceed()
    }

    @JvmStatic
    fun connect(userId: String, authToken: String?, handler: ConnectHandler?) {
        val chat = chat ?: return handler?.onConnected(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100)) ?: Unit
        chat.connect(userId, authToken, wsHost) { user, e -> handler?.onConnected(user, e) }
    }

    @JvmStatic
    fun updateCurrentUserInfo(params: UserUpdateParams, handler: CompletionHandler?) {
        val manager = chat?.channelManager
        val user = manager?.mainManager?.currentUser ?: return handler?.onResult(SendbirdConnectionRequiredException("Connection must be made before you update user information.")) ?: Unit
        AuthNetwork.send(manager.requestQueue, UserChannelRequest(params.nickname, user.userId)) { result -> handler?.onResult((result as? ApiError)?.e) }
    }

    @JvmStatic
    fun addChannelHandler(identifier: String, handler: OpenChannelHandler) {
        channelHandlers[identifier] = handler
    }

    @JvmStatic
    fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        connectionHandlers[identifier] = handler
        chatMain?.auth?.authContext?.storage?.handlers?.subscribe(identifier, handler)
    }
}
