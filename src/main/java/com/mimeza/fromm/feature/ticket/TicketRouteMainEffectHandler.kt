/*
 * Maps main screen effects to navigation: LoadingState finishes the hosting Activity, ErrorState
 * opens benefit, and TicketDetailEffect opens detail. The checks run in that order and the first
 * two return early; any other effect does nothing.
 */
package com.mimeza.fromm.feature.ticket

import android.app.Activity
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.ticket.main.ErrorState
import com.mimeza.fromm.feature.ticket.main.LoadingState
import com.mimeza.fromm.feature.ticket.main.TicketDetailEffect
import com.mimeza.fromm.feature.ticket.main.TicketMainEffect

/**
 * 티켓 메인 effect 를 각 라우트 목적지로 변환한다.
 */
internal class TicketRouteMainEffectHandler(
    private val navController: NavHostController,
) : (TicketMainEffect) -> Unit {

    override fun invoke(nav: TicketMainEffect) {
        // The cast requires navController.context to be an Activity; otherwise it throws
        // ClassCastException.
        if (nav == LoadingState) {
            (navController.context as Activity).finish()
            return
        }
        if (nav == ErrorState) {
            navController.navigate("benefit")
            return
        }
        // For a ticket whose id is 42, the route becomes detail?ticketId=42, which matches the
        // detail pattern registered in the graph.
        if (nav is TicketDetailEffect) {
            navController.navigate("detail?ticketId=${nav.ticket.id}")
        }
    }
}
