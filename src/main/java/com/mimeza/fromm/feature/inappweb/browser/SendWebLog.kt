/*
 * An event carrying a single log string, handled as a browser event.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class SendWebLog(
    val log: String,
) : BrowserEvent()
