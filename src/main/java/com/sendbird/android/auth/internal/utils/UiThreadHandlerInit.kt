/*
 * Creates a new Handler tied to the main Looper each time it is invoked.
 */
package com.sendbird.android.auth.internal.utils

import android.os.Handler
import android.os.Looper

internal object UiThreadHandlerInit : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
