// Stand-in: the entry class of the in-app push SDK whose web view, JavaScript bridges and task
// queue the tree names under com.ixvotor (the SDK is not served). b(context) initialises the SDK
// with the application; offline there is no server to register with. c(context) is the SDK's
// notification permission check; d is its task queue, which here runs each task at once. userId is
// the signed-in user the sign-in's task (f_2) ties the device to.
package com.ixvotor

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class l_2 {
    companion object {
        @JvmStatic
        var context: Context? = null
            private set

        @JvmField
        val d = TaskQueue()

        @JvmStatic
        var userId: String? = null

        @JvmStatic
        fun b(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun c(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    class TaskQueue {
        fun a(task: Runnable) = task.run()
    }
}
