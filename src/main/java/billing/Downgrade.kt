/*
 * A PlanChange variant that carries the PurchaseTicket in use.
 */
package billing

data class Downgrade(val usingTicket: PurchaseTicket) : PlanChange()
