/*
 * Receives a "notification" bundle and sends it on. onCreate branches on the bundle's action:
 * "chat", "promotion" or "channel". Depending on what ActivityTracker reports about running
 * activities, it routes through DeepLinkRouter, opens the in-app web feature, or starts over
 * through startSplash. The injected members are filled in by the context-available listener, so
 * they are set before onCreate or startSplash use them. The activity shows nothing itself and
 * calls finish() at the end of onCreate on every path.
 */
package com.mimeza.fromm.fan.ui.scheme

import android.os.Bundle
import android.widget.Toast

import com.mimeza.fromm.core.base.common.activity.ComponentHolderActivity
import app.fan.nav.DeepLinkRouter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.apptheme.ClearThemeUseCase
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import javax.inject.Inject
import tracker.ActivityTracker
import kotlinx.coroutines.launch

class SchemeProcessActivity : ComponentHolderActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as SchemeActivityInjector).injectSchemeProcessActivity(this)
        }
    }

    @Inject
    lateinit var appThemeManager: ClearThemeUseCase

    /**
     * Used only by the "channel" action, to open its url while activities are already running.
     */
    @Inject
    lateinit var inAppWebFeature : InAppWebFeature

    /**
     * Applies the current theme's icon components through ActivityTracker and passes the bundle
     * on, or null when no target should be carried. The work is launched in the application's
     * appScope, not a scope of this activity, which finishes right after onCreate.
     */
    fun startSplash(notification : Bundle?){

        (application as FanApplication).appScope.launch {
            try {
                ActivityTracker.applyTheme((application as FanApplication).appThemeHandler.getIconComponents(), this@SchemeProcessActivity, notification)
            } catch (exception: Throwable) {
                // Starting with the current theme failed: report it, reset the theme and close
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(
                    applicationContext,
                    this@SchemeProcessActivity.resources.getString(R.string.error_theme),
                    Toast.LENGTH_SHORT
                ).show()

                appThemeManager.execute()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this extra nothing is routed, and only the final finish() runs.
        val notification = intent.getBundleExtra("notification")

        if (notification != null) {
            // Any other action, or none, matches no branch and goes straight to finishing.
            when (notification.getString("action")) {
                "chat" -> {
                    // A chat push names its room by the key NotificationHelper writes.
                    val starId = notification.getString("hostChatRoomId")
                    // With no room id, the bundle is dropped. An app that has activities and is in
                    // the foreground is routed with null; otherwise it starts over with null.
                    if (starId == null || starId.isEmpty()) {

                        if (!ActivityTracker.hasNoActivity() && !ActivityTracker.isInBackground()) {
                            DeepLinkRouter().route(this, null, null)
                        }else{
                            startSplash(null)
                        }
                    } else {

                        val currentActivity = ActivityTracker.currentActivity()
                        when {
                            // With no activity, or an AuthActivity on top, that activity is closed
                            // and the app starts over carrying the bundle.
                            ActivityTracker.hasNoActivity() || currentActivity is AuthActivity -> {
                                currentActivity?.finish()
                                startSplash(notification)
                            }

                            currentActivity is ChatActivity -> {
                                // The open chat is replaced only when it shows another room. If
                                // currentStarId is "a" and starId is "a", nothing is routed and
                                // this activity just closes.
                                if (currentActivity.getViewModel().currentStarId != starId) {
                                    currentActivity.finish()
                                    DeepLinkRouter().route(this, notification, null)
                                }
                            }
                            else -> {
                                val application = application as FanApplication

                                // A reload restarts through the application without the bundle, so
                                // the chat target is not carried into it.
                                if (application.shouldReloadApp()) {
                                    // The flag is read again after the restart, and cleared only if
                                    // it is still set then.
                                    application.startSplash()

                                    if (application.shouldReloadApp()) {
                                        // The restart has happened, so no reload is needed anymore
                                        (application.shouldReloadAppUseCase.repository as CommonRepositoryImpl).preferenceDataSource
                                            .saveShouldReloadApp(false)
                                    }
                                } else {
                                    DeepLinkRouter().route(this, notification, null)
                                }
                            }
                        }
                    }
                }

                "promotion" -> {
                    val url = notification.getString("url")

                    // With no url, a foreground app is routed with null and a background one
                    // starts over. Unlike the chat case, hasNoActivity is not checked here.
                    if (url == null || url.isEmpty()) {
                        if (!ActivityTracker.isInBackground()) {
                            DeepLinkRouter().route(this, null, null)
                        }else{
                            startSplash(null)
                        }
                    } else {
                        // With a url, an app with no activity starts over carrying the bundle, and
                        // a running one routes it directly.
                        if (ActivityTracker.hasNoActivity()) {
                            startSplash(notification)
                        } else {
                            DeepLinkRouter().route(this, notification, null)
                        }
                    }

                }

                "channel" -> {
                    val url = notification.getString("url")

                    // Same split as "promotion", except that a running app opens the url in the
                    // in-app web feature instead of routing the bundle.
                    if (url == null || url.isEmpty()) {

                        if (!ActivityTracker.isInBackground()) {
                            DeepLinkRouter().route(this, null, null)
                        }else{
                            // Started through startSplash, so a failure here is reported and the
                            // theme is reset.
                            startSplash(null)
                        }
                    } else {
                        if (ActivityTracker.hasNoActivity()) {
                            startSplash(notification)
                        } else {
                            inAppWebFeature.open(this, url)
                        }
                    }
                }
            }

            if (isFinishing.not()) {
                finish()
            }
        }
        // Reached on every path, including a null bundle or an unknown action.
        finish()
    }
}
