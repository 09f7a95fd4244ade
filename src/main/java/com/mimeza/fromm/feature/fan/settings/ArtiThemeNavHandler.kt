/*
 * Handles theme-screen navigation events in a fixed order. An OpenUrl event's url goes to
 * ExternalLinkLauncher.openUrl. RateApp builds a view intent for the store listing, limited to one
 * package. ArtiThemeBack pops the NavController back stack. Any other event is ignored.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeBack
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeNavEvent
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.OpenUrl
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.RateApp

internal class ArtiThemeNavHandler(
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity?,
    private val navController: NavController
) : (ArtiThemeNavEvent) -> Unit {

    override fun invoke(navEvent: ArtiThemeNavEvent) {
        // OpenUrl carries a url, so it is matched by type; the other events are matched by
        // equality.
        if (navEvent is OpenUrl) {
            appFeature.openUrl(navEvent.url, activity)
        } else if (navEvent == RateApp) {
            // Opens the app's page in the Play Store
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=com.mimeza.fromm.fan")
                // setPackage limits the intent to that one package instead of any app that can
                // open the URL.
                setPackage("com.android.vending")
            }

            // With a null activity, the intent is built but never started.
            activity?.startActivity(intent)
        } else if (navEvent == ArtiThemeBack) {
            navController.popBackStack()
        }
    }
}
