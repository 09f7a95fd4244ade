// Stand-in: the chat SDK's entry point for starting it (not in the tree, not served). init keeps the
// parameters for the SDK's later calls and reports the outcome to the handler: an app id is needed.
package com.sendbird.android

import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams

object SendbirdChat {
    /** The channels of the connected chat instance (set when it starts); static channel calls go through it. */
    @Volatile
    internal var channelManager: com.sendbird.android.internal.channel.ChannelManager? = null

    @Volatile
    var initParams: InitParams? = null
        private set

    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        if (params.appId.isBlank()) {
            handler.onInitFailed(SendbirdInvalidArgumentsException("App id must not be empty."))
            return
        }
        initParams = params
        handler.onInitSucceed()
    }
}
