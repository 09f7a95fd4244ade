package com.mimeza.fromm.fan.ui.ticket

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.fan.R

/** The older ticket screens' routes in ticket_graph. */
object TicketNavigation {
    /**
     * To the ticket detail: [type] is "product" (a ticket on sale), "using" (the ticket in use) or
     * "change" (a change of the ticket in use); [ticketDto] and [usingDto] are the tickets it shows.
     */
    fun directions(ticketId: String, type: String, ticketDto: String, usingDto: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_to_detail
        override val arguments = bundleOf("ticketId" to ticketId, "type" to type, "ticketDto" to ticketDto, "usingDto" to usingDto)
    }
}

/**
 * Follows [directions] from the current destination when its graph holds that action; an action
 * whose destination is not in the graph (a screen still out of the build) is not followed.
 */
fun Fragment.navigate(directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}

/** The detail's arguments as [TicketNavigation.directions] puts them. */
data class TicketDetailFragmentArgs(val ticketId: String, val type: String, val ticketDto: String, val usingDto: String) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle) = TicketDetailFragmentArgs(bundle.getString("ticketId") ?: "",
            bundle.getString("type") ?: "product", bundle.getString("ticketDto") ?: "", bundle.getString("usingDto") ?: "")
    }
}

/** The completion screen's arguments: the bought ticket's title, price and purchase method. */
data class TicketSuccessFragmentArgs(val title: String, val price: String, val method: String) : androidx.navigation.NavArgs {
    fun toDirections(): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_to_success
        override val arguments = bundleOf("title" to title, "price" to price, "method" to method)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle) = TicketSuccessFragmentArgs(bundle.getString("title") ?: "",
            bundle.getString("price") ?: "", bundle.getString("method") ?: "")
    }
}
