// Stand-in: the entry class of the in-app push SDK whose web view, JavaScript bridges and task
// queue the tree names under com.ixvotor (the SDK is not served). Only the start's calls are here:
// b(context) initialises the SDK with the application, setUserId ties the device to the signed-in
// user; offline there is no server to register with.
package com.ixvotor

import android.content.Context

class l_2 {
    companion object {
        @JvmStatic
        var context: Context? = null
            private set

        @JvmStatic
        var userId: String? = null
            private set

        @JvmStatic
        fun b(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun setUserId(context: Context, userId: String) {
            this.context = context.applicationContext
            this.userId = userId
        }
    }
}
