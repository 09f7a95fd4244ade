/*
 * Opens the app-private shared preferences file named below on each call and returns it as Any.
 */
package com.sendbird.android.internal.network.session

import android.content.Context

internal class SessionKeyPrefsPreferences2(private val context: Context) : () -> Any {

    override fun invoke(): Any =
        context.getSharedPreferences("com.sendbird.sdk.messaging.keystore", Context.MODE_PRIVATE)

}
