/*
 * Pops the navigation back stack when invoked, serving as the benefit screen's back callback.
 */
package com.mimeza.fromm.feature.ticket

import androidx.navigation.NavHostController

/** Back button → 이전 화면. */
internal class TicketRouteBenefitBack(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
