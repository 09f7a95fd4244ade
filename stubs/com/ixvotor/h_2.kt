// Stand-in: the push SDK's notification permission request task (the SDK is not served). The app
// asks Android for the permission itself; this task hands the current answer to the callback.
package com.ixvotor

import android.content.Context

class h_2(private val callback: k_2?, private val context: Context, private val forceRequest: Boolean) : Runnable {
    override fun run() {
        callback?.d(l_2.c(context))
    }
}
