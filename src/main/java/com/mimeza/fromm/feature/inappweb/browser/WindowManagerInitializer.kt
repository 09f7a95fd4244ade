/*
 * Fetches the WindowManager system service from the context held by the given
 * InAppBrowserWebChromeClient, each time it is invoked.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import android.view.WindowManager
import kotlin.jvm.internal.Lambda

internal class WindowManagerInitializer(private val client: InAppBrowserWebChromeClient) :
    Function0<WindowManager>, Lambda<WindowManager>(0) {
    override fun invoke(): WindowManager = client.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
