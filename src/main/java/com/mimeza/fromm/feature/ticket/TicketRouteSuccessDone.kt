/*
 * On completion, asks the router to open home with the hosting Activity and two null arguments,
 * then finishes that Activity. A context that is not an Activity throws ClassCastException before
 * any routing happens.
 */
package com.mimeza.fromm.feature.ticket

import android.app.Activity
import androidx.navigation.NavHostController
import app.fan.nav.DeepLinkRouter

/** 구매 완료. 홈 화면을 열고 현재 Activity 를 종료한다. */
internal class TicketRouteSuccessDone(
    private val homeFeature: DeepLinkRouter,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val activity = navController.context as Activity
        homeFeature.route(activity, null, null)
        (navController.context as Activity).finish()
    }
}
