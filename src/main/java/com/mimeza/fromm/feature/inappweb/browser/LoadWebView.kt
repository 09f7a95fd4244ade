/*
 * Hands the URL and cookie list to a ThemeListReducer built with 1 as its first argument.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ThemeListReducer
import java.util.ArrayList

data class LoadWebView(
    val url: String,
    val cookie: ArrayList<String>,
) : BrowserAction(
    first = ThemeListReducer(
        1, url, cookie
    ))
