package route

import com.mimeza.fromm.feature.ticket.TicketActivity

/**
 * Member injection of TicketActivity; the activity component implements it.
 */
interface RouteActivityInjector {
    fun injectTicketActivity(ticketActivity: TicketActivity)
}
