/*
 * Handles terms-screen events. Each of the four document events builds a URL from
 * UrlManager.baseUrl() plus a fixed path and opens it through ExternalLinkLauncher. TermsBack pops
 * the back stack. Events are checked in order by equality, and an event that matches none does
 * nothing.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.terms.MarketingTerms
import com.mimeza.fromm.feature.fan.settings.screen.terms.PaidTerms
import com.mimeza.fromm.feature.fan.settings.screen.terms.PrivacyTerms
import com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTerms
import com.mimeza.fromm.feature.fan.settings.screen.terms.TermsBack
import com.mimeza.fromm.feature.fan.settings.screen.terms.TermsNavEvent
import links.UrlManager

internal class ServiceTermsNavHandler(
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity?,
    private val urlManager: UrlManager,
    private val navController: NavController
) : (TermsNavEvent) -> Unit {

    override fun invoke(navEvent: TermsNavEvent) {
        if (navEvent == MarketingTerms) {
            // baseUrl() is called again for each event and the result is not cached. For example,
            // a base value B gives B/terms/marketing.
            val urlStr = "${urlManager.baseUrl()}/terms/marketing"

            appFeature.openUrl(urlStr, activity)
        } else if (navEvent == PaidTerms) {
            val urlStr = "${urlManager.baseUrl()}/terms/paid"

            appFeature.openUrl(urlStr, activity)
        } else if (navEvent == PrivacyTerms) {
            val urlStr = "${urlManager.baseUrl()}/terms/privacy"

            appFeature.openUrl(urlStr, activity)
        } else if (navEvent == ServiceTerms) {
            val urlStr = "${urlManager.baseUrl()}/terms/service"

            appFeature.openUrl(urlStr, activity)
        } else if (navEvent == TermsBack) {
            // Only this branch uses the NavController; the document branches leave the back stack
            // as it is.
            navController.popBackStack()
        }
    }
}
