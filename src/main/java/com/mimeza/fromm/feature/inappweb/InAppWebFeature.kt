package com.mimeza.fromm.feature.inappweb

import android.content.Context
import android.content.Intent
import android.net.Uri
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

    /** The how-to-use guide: the "how-to-use" page under the given web base (its language path included), in the in-app browser. */
    fun openHowToUse(context: Context, webBase: String) {
        open(context, Uri.parse(webBase).buildUpon().appendPath("how-to-use").build().toString())
    }
}
