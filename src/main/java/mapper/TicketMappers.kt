package mapper

import billing.Activated
import billing.PurchaseTicket
import billing.SubscriptionChange
import billing.Ticket
import billing.TicketStatus
import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.mimeza.fromm.data.datasource.network.model.TicketDataModel

/** A server ticket; its price comes from the store's product details, not from the server. */
object TicketMapper {
    fun toTicket(model: TicketDataModel): Ticket = Ticket(
        id = model.id,
        productId = model.playstoreProductId,
        title = model.titleOverseas.value,
        method = model.purchaseMethodOverseas.value,
        slot = model.slot,
        order = model.order,
        currency = "",
        currencyPrice = "",
        numericPrice = 0f,
    )
}

object PurchaseTicketMapper {
    fun toPurchaseTicket(model: PurchaseTicketDataModel): PurchaseTicket = PurchaseTicket(
        id = model.id,
        purchaseId = model.purchaseId,
        originalPurchaseId = model.originalPurchaseId,
        ticket = TicketMapper.toTicket(model.currentTicket),
        // A pending next ticket comes before plain auto-renewal; no auto-renewal is a cancelled plan.
        status = when {
            model.autoRenewal && model.nextTicket != null -> SubscriptionChange(TicketMapper.toTicket(model.nextTicket!!))
            model.autoRenewal -> Activated
            else -> TicketStatus.Cancelled
        },
        startAt = model.startAt,
        endAt = model.endAt,
        leftDay = model.leftDay.toInt(),
    )
}
