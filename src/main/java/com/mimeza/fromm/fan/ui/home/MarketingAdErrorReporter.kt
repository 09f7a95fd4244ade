package com.mimeza.fromm.fan.ui.home

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records a failure of the marketing-ad flow in Crashlytics.
 */
internal fun reportMarketingAdError(error: Throwable) {
    // Only records the error; it is not rethrown to the caller.
    FirebaseCrashlytics.getInstance().recordException(error)
}
