/*
 * Handles image slider events for the media box route. Close pops the back stack. A video event
 * builds an ACTION_VIEW intent whose URL carries the CookieParams policy, signature and key pair
 * id as query parameters, then starts it from the activity. Any failure on that path is recorded
 * in Crashlytics instead of propagating.
 */
package com.mimeza.fromm.feature.mediabox

import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import cdn.CookieParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderCloseNav
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderNav
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderVideoNav

internal class ImageSliderRouteNavHandler(
    private val activity: Activity?,
    private val navController: NavController,
    private val appFeature: ExternalLinkLauncher
) : (ImageSliderNav) -> Unit {
    override fun invoke(nav: ImageSliderNav) {
        when (nav) {
            ImageSliderCloseNav -> navController.popBackStack()
            is ImageSliderVideoNav -> {
                try {
                    val intent = Intent(ACTION_VIEW).also { intent ->
                        // Appends the signed access parameters to the video URL.
                        val uri = Uri.parse(nav.url).buildUpon()
                            .appendQueryParameter("Policy", CookieParams.policy)
                            .appendQueryParameter("Signature", CookieParams.signature)
                            .appendQueryParameter("Key-Pair-Id", CookieParams.keyPairId)
                            .build()
                        // setData and setType each clear the other, so both must be set together
                        // here for the intent to carry the URI and the MIME type.
                        intent.setDataAndType(uri, "video/*")
                    }
                    // With a null activity the call is skipped silently: nothing starts and
                    // nothing is recorded.
                    activity?.startActivity(intent)
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> Unit
        }
    }
}
