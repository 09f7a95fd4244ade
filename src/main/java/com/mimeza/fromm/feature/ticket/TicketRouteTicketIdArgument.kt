/*
 * Declares the detail route's ticketId argument as a string type for navArgument.
 */
package com.mimeza.fromm.feature.ticket

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object TicketRouteTicketIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
