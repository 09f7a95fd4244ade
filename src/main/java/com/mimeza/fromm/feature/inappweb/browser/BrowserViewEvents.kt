package com.mimeza.fromm.feature.inappweb.browser

/** System back goes to the page's own back handling (its nativeBack function). */
data object NativeBack : BrowserViewEvent

/** Load the current page again. */
data object Reload : BrowserViewEvent

/** Ask the page for the dimensions of the video it plays. */
data object QueryVideoDimension : BrowserViewEvent
