// Stand-in: the chat SDK's web socket stat state for a session error (not in the tree): the attempt it
// ends records no connection stat, and the stat collector starts over.
package com.sendbird.android.auth.stat

import app.dispatch2.DispatchHolder
import com.sendbird.android.exception.SendbirdException

internal class SessionErrorStat(val e: SendbirdException?) : StatCollectable {
    override fun getName(): String = SessionErrorStat::class.java.simpleName

    override fun register(dispatcher: DispatchHolder) = dispatcher.initializeState()
}
