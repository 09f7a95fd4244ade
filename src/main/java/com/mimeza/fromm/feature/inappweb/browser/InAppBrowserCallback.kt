/*
 * A single Function1 that routes callbacks by actionType. Case 0 opens a URL string through an
 * ACTION_VIEW intent, and case 1 opens it in the in-app web feature. Case 2 records a Throwable in
 * Crashlytics, and any other value starts LiveActivity with a LiveParam. Cases 1 and the default
 * set hasNextActivity before they navigate.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.feature.live.LiveActivity
import param.LiveParam

internal class InAppBrowserCallback(
    private val activity: InAppBrowserActivity,
    private val actionType: Int,
) : Function1<Any?, Unit> {
    // The action type picks which callback of the activity this instance serves
    override fun invoke(p1: Any?) {
        when (actionType) {
            // In this case p1 must be a String, and any other type throws ClassCastException.
            0 -> {
                (p1 as String).run {
                    // startActivity throws when no app can handle the intent, so the failure is
                    // caught and recorded in Crashlytics rather than crashing.
                    try {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(this))
                        )
                    } catch (e: Exception) {
                        activity.externalLinkLauncher.run {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            1 -> {
                (p1 as String).run {
                    // The flag is set before open runs, so it is already true when the next screen
                    // starts.
                    activity.hasNextActivity = true
                    activity.inAppWebFeature.open(
                        context = activity, url = this
                    )
                }
            }

            // Only the Throwable is recorded here; nothing is shown to the user.
            2 -> {
                (p1 as Throwable).let { throwable ->
                    activity.externalLinkLauncher.run {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }
            }

            else -> {
                (p1 as LiveParam).let { liveParam ->
                    activity.hasNextActivity = true
                    activity.run {
                        activity.startActivity(
                            Intent(
                                activity, LiveActivity::class.java
                            ).apply {
                                // The key "live_param" is the only link to the reading side, so
                                // renaming it here alone breaks the hand-off.
                                putExtra("live_param", liveParam)
                            }
                        )
                    }
                }
            }
        }
    }
}
