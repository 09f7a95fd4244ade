package com.mimeza.fromm.feature.inappweb

import android.content.Context
import android.content.Intent
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity

/**
 * Opens a page in the in-app browser; InAppBrowserActivity reads the page from the "url" extra.
 */
class InAppWebFeature {
    fun open(context: Context, url: String) {
        val intent = Intent(context, InAppBrowserActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }
}
