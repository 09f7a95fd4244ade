// Stand-in: the push SDK's in-app message task for a viewed page (the SDK is not served). The SDK
// would ask its server for an in-app message to show in its web view; offline none is served, so
// running the task shows nothing.
package com.ixvotor

import android.content.Context

class j(private val context: Context) : Runnable {
    override fun run() = Unit
}
