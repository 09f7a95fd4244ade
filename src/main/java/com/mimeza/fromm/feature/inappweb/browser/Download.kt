/*
 * Browser intent that asks to download a url with a media type string.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class Download(
    val url: String,
    val mediaType: String,
) : BrowserIntent
