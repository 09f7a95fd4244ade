package com.mimeza.fromm.feature.inappweb.browser

/** Forwards each reported crash to [logCrash]. */
internal suspend fun collectLogCrash(
    event: ErrorEvent,
    logCrash: (Throwable) -> Unit,
) {
    // Only the throwable is passed on; the rest of the event is dropped.
    logCrash(event.throwable)
}
