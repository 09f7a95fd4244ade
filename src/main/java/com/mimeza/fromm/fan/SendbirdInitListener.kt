/*
 * Logs the outcome of Sendbird initialization at info level. A failure is only logged, never
 * rethrown, and the SDK keeps running without local caching.
 */
package com.mimeza.fromm.fan

import android.util.Log
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler

class SendbirdInitListener : InitResultHandler {
    override fun onInitSucceed() {
        Log.i(
            "Application",
            "Called when initialization is completed."
        )
    }

    override fun onInitFailed(e: SendbirdException) {
        Log.i(
            "Application",
            "Called when initialize failed. SDK will still operate properly as if useLocalCaching is set to false."
        )
    }
}
