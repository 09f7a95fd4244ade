/*
 * Turns ticket detail screen actions into navigation or external calls. The purchase sheet action
 * pops back, and purchase info opens the success route with name and price as query values. The
 * more action restarts the app through the launcher, and the notice opens the paid service terms
 * URL. Every other action is ignored.
 */
package com.mimeza.fromm.feature.ticket

import android.app.Activity
import android.net.Uri
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.ticket.detail.ProfileAction
import com.mimeza.fromm.feature.ticket.detail.ShowBffNotice
import com.mimeza.fromm.feature.ticket.detail.ShowPurchaseInfo
import com.mimeza.fromm.feature.ticket.detail.ShowPurchaseSheet
import com.mimeza.fromm.feature.ticket.detail.ProfileMoreAction
import com.mimeza.fromm.fan.ExternalLinkLauncher

/**
 * 티켓 상세 화면의 내비게이션 이벤트를 처리한다.
 */
internal class TicketRouteDetailEvents(
    private val navController: NavHostController,
    private val appFeature: ExternalLinkLauncher,
    private val paidServiceTermUrl: String,
) : (ProfileAction) -> Unit {
    override fun invoke(nav: ProfileAction) {
        // In the ShowPurchaseInfo branch, encoding keeps query syntax intact: a name such as A&B
        // becomes A%26B, so its ampersand cannot split the success query into an extra parameter.
        when (nav) {
            ShowPurchaseSheet -> navController.popBackStack()
            is ShowPurchaseInfo -> {
                // name and price are URI-encoded into the query placeholders declared by the
                // success route.
                navController.navigate("success?name=${Uri.encode(nav.name)}&price=${Uri.encode(nav.price.toString())}")
            }

            ProfileMoreAction -> appFeature.restartApp()
            // If navController.context is not an Activity, the as? cast passes null to openUrl
            // instead of throwing.
            ShowBffNotice ->
                appFeature.openUrl(
                    activity = navController.context as? Activity,
                    url = paidServiceTermUrl,
                )

            else -> Unit
        }
    }
}
