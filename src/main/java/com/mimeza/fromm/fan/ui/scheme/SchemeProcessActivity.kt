package com.mimeza.fromm.fan.ui.scheme

import android.os.Bundle
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.manager.AppThemeManager
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.microsoft.clarity.c5.g
import com.microsoft.clarity.ik.n
import com.microsoft.clarity.`in`.h
import com.microsoft.clarity.qg.b
import com.microsoft.clarity.uk.a
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Routes a notification bundle by its "action" value to the right screen, then finishes without
 * showing its own UI.
 */
class SchemeProcessActivity : a(), b {
    @Inject
    lateinit var appThemeManager: AppThemeManager

    @Inject
    lateinit var inAppWebFeature : h

    fun startSplash(notification : Bundle?){

        (application as FanApplication).applicationScope.launch {
            try {
                n.e(this@SchemeProcessActivity, notification, com.microsoft.clarity.oi.a.e())
            } catch (exception: Throwable) {
                // Starting with the current theme failed: report it, reset the theme and close
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(
                    applicationContext,
                    this@SchemeProcessActivity.resources.getString(R.string.error_theme),
                    Toast.LENGTH_SHORT
                ).show()

                appThemeManager.resetTheme()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val notification = intent.getBundleExtra("notification")

        if (notification != null) {
            // Any other or missing action routes nowhere and the activity just finishes.
            when (notification.getString("action")) {
                "chat" -> {
                    val starId = notification.getString("starId")
                    // A null or empty starId is handled the same way, with no specific chat to
                    // open.
                    if (starId == null || starId.isEmpty()) {

                        if (!com.microsoft.clarity.qg.a.c() && !com.microsoft.clarity.qg.a.d()) {
                            g.A(this, null)
                        }else{
                            startSplash(null)
                        }
                    } else {

                        val currentActivity = com.microsoft.clarity.qg.a.b()
                        when {
                            // currentActivity may be null here, so it is finished only when
                            // present.
                            com.microsoft.clarity.qg.a.c() || currentActivity is AuthActivity -> {
                                currentActivity?.finish()
                                startSplash(notification)
                            }

                            currentActivity is ChatActivity -> {
                                // If the chat for the same starId is already open, it is left as
                                // it is.
                                if (currentActivity.viewModel.starId != starId) {
                                    currentActivity.finish()
                                    com.microsoft.clarity.oi.a.g(this, starId)
                                }
                            }
                            else -> {
                                val application = application as FanApplication

                                if (application.isRunning()) {
                                    // isRunning is checked again after restore, and the reload
                                    // flag is cleared only if the app is still running then.
                                    application.restore()

                                    if (application.isRunning()) {
                                        // The app is still running, so no reload is needed anymore
                                        application.setShouldReloadAppUseCase.a_2.a_2.edit()
                                            .putBoolean("shouldReloadApp", false).apply()
                                    }
                                } else {
                                    g.A(this, notification)
                                }
                            }
                        }
                    }
                }

                "promotion" -> {
                    val url = notification.getString("url")

                    if (url == null || url.isEmpty()) {
                        if (!com.microsoft.clarity.qg.a.d()) {
                            g.A(this, null)
                        }else{
                            startSplash(null)
                        }
                    } else {
                        if (com.microsoft.clarity.qg.a.c()) {
                            startSplash(notification)
                        } else {
                            g.A(this, notification)
                        }
                    }

                }

                "channel" -> {
                    val url = notification.getString("url")

                    if (url == null || url.isEmpty()) {

                        if (!com.microsoft.clarity.qg.a.d()) {
                            g.A(this, null)
                        }else{
                            // Called directly, so unlike startSplash a failure here is not caught
                            // and the theme is not reset.
                            n.e(this, null, com.microsoft.clarity.oi.a.e())
                        }
                    } else {
                        if (com.microsoft.clarity.qg.a.c()) {
                            n.e(this, notification, com.microsoft.clarity.oi.a.e())
                        } else {
                            (inAppWebFeature as com.microsoft.clarity.gn.b).a(this, url)
                        }
                    }
                }
            }

            if (isFinishing.not()) {
                finish()
            }
        }
        // Reached on every path, so the activity always finishes in onCreate, even after the
        // finish above.
        finish()
    }
}
