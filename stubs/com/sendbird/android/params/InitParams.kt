// Stand-in: what the chat SDK is started with (not in the tree, not served).
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.LogLevel

class InitParams(
    val appId: String,
    val context: Context,
    val logLevel: LogLevel,
    val localCacheConfig: LocalCacheConfig,
) {
    var authSettings: InitAuthSettings? = null
}

/** Stand-in: the chat SDK's sign-in settings given at start; the application gives the defaults. */
class InitAuthSettings
