/*
 * Turns profile screen effects into navigation or app actions. Each effect becomes a route string
 * for MyProfileNavGraph, with its values URL-encoded as query parameters. Two effects leave the
 * navigation graph instead: one restarts the app and the other finishes the host activity. The
 * route names and query keys built here must match the patterns that the graph registers.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import android.app.Activity
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.CloseScreenEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditBirthdayEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditCountryEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditGenderEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditNickEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditPhoneEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditStatusEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.FanFeatureEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.MyProfileEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.OpenImageEffect
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class MyProfileEffectHandler(
    private val appFeature: ExternalLinkLauncher,
    private val navController: NavController
) : (MyProfileEffect) -> Unit {
    override fun invoke(effect: MyProfileEffect) {
        // Images always open with downloadable set to false, and only the background flag comes
        // from the effect. Phone values are encoded one by one so that an ampersand inside a value
        // cannot start a new query parameter. Gender is sent as its enum ordinal, for example 1,
        // and is parsed back with toInt.
        when (effect) {
            is OpenImageEffect -> navController.navigate(
                "image?url=" + URLEncoder.encode(effect.url, StandardCharsets.UTF_8.toString()) +
                    "&downloadable=false&background=" + effect.background
            )
            // Nick and status are encoded twice; the edit screens decode them once more after navigation.
            is EditNickEffect -> navController.navigate(
                "editnick?nick=" + URLEncoder.encode(
                    URLEncoder.encode(effect.nick, Charsets.UTF_8.toString()),
                    Charsets.UTF_8.toString()
                )
            )
            is EditStatusEffect -> navController.navigate(
                "editstatus?status=" + URLEncoder.encode(
                    URLEncoder.encode(effect.status, Charsets.UTF_8.toString()),
                    Charsets.UTF_8.toString()
                )
            )
            is EditPhoneEffect -> navController.navigate(
                "editphone?phone=" + URLEncoder.encode(effect.phone, Charsets.UTF_8.toString()) +
                    "&phoneCountryCode=" + URLEncoder.encode(effect.phoneCountryCode, Charsets.UTF_8.toString()) +
                    "&phoneCountryCodeNumber=" +
                    URLEncoder.encode(effect.phoneCountryCodeNumber, Charsets.UTF_8.toString())
            )
            is EditCountryEffect -> navController.navigate(
                "editcountry?country=" + URLEncoder.encode(effect.country, Charsets.UTF_8.toString())
            )
            is EditBirthdayEffect -> navController.navigate(
                "editbirthday?birthday=" + URLEncoder.encode(effect.birthday, Charsets.UTF_8.toString())
            )
            is EditGenderEffect -> navController.navigate("editgender?gender=" + effect.gender.ordinal)
            // Delegates to ExternalLinkLauncher.restartApp instead of navigating inside this
            // graph.
            FanFeatureEffect -> appFeature.restartApp()
            // If the controller's context is not an Activity, the safe cast yields null and
            // nothing is finished.
            CloseScreenEffect -> (navController.context as? Activity)?.finish()
        }
    }
}
