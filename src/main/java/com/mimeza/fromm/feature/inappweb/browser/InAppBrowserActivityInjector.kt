package com.mimeza.fromm.feature.inappweb.browser

/**
 * Member injection of InAppBrowserActivity; the activity component implements it.
 */
internal interface InAppBrowserActivityInjector {
    fun injectInAppBrowserActivity(inAppBrowserActivity: InAppBrowserActivity)
}
