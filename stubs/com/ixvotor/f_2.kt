// Stand-in: the push SDK's task that ties the device to the signed-in user (the SDK is not served);
// offline there is no server to tell, so the SDK only keeps the user id.
package com.ixvotor

import android.content.Context

class f_2(private val context: Context, private val userId: String) : Runnable {
    override fun run() {
        l_2.b(context)
        l_2.userId = userId
    }
}
