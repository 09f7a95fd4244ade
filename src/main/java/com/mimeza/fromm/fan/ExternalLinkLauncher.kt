package com.mimeza.fromm.fan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.mixpanel.messages.AnalyticsLogger
import app.support.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import links.UrlManager
import org.json.JSONObject
import notification.NotificationHelper
import region.Region
import region.RegionConfigProvider

class ExternalLinkLauncher(
    private val context: Context,
    val analytics: NotificationHelper,
    private val storeConfig: RegionConfigProvider,
    private val storeUrlProvider: UrlManager
) {

    /**
     * 스토어 열기
     */
    fun openStore(
        activity: Activity?,
        onError: () -> Unit
    ) {
        // CHINA opens the provider's URL in any handler. GLOBAL pins the Play Store package, so
        // a missing store throws and onError runs. With a null activity nothing happens and
        // onError is not called.
        when (storeConfig.region) {
            Region.CHINA -> try {
                val url = storeUrlProvider.getStoreUrl()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity?.startActivity(intent)
            } catch (e: Exception) {
                onError.invoke()
            }

            Region.GLOBAL -> try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
                    .apply { setPackage("com.android.vending") }
                activity?.startActivity(intent)
            } catch (e: Exception) {
                onError.invoke()
            }
        }

    }

    /**
     * 일반 URL 열기
     */
    fun openUrl(url: String, activity: Activity?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A null activity does nothing; failures are only printed.
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 공유하기: the text goes to the system share sheet. A null activity does nothing.
     */
    fun share(activity: Activity?, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        activity?.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Tracks an analytics event with its properties through the app's analytics logger.
     */
    fun logEvent(properties: JSONObject?, eventName: String) {
        AnalyticsLogger(AnalyticsLogger.Mixpanel.getInstance(context)).track(properties, eventName)
    }

    /**
     * CloudFront 등 서명이 필요한 URL
     */
    fun openSignedVideo(url: String, activity: Activity?) {
        try {
            // Appends Policy, Signature and Key-Pair-Id to any query already present.
            val media = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("Policy", AppUtils.nameDefault)
                .appendQueryParameter("Signature", AppUtils.tagDefault)
                .appendQueryParameter("Key-Pair-Id", AppUtils.keyDefault)
                .build()
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(media, "video/*")
            }
            activity?.startActivity(intent)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Does nothing unless context is a FanApplication; it cancels running app coroutines before
     * showing the splash again.
     */
    fun restartApp() {
        val appName = context as? FanApplication
        appName?.resetScope()
        appName?.startSplash()
    }

    private val playStoreUrl: String get() =
        "https://play.google.com/store/apps/details?id=com.mimeza.fromm.fan"
}
