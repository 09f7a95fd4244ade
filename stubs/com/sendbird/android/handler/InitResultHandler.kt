// Stand-in: the chat SDK's callback for the end of its start (not in the tree, not served).
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

interface InitResultHandler {
    fun onInitSucceed()

    fun onInitFailed(e: SendbirdException)
}
