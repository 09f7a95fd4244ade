/*
 * Browser event whose url and media type the lifecycle effect hands to the download helper.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class OnDownloadStart(
    val url: String,
    val mediaType: String,
) : BrowserEvent()
