/*
 * A PlanChange variant that carries the PurchaseTicket in use.
 */
package billing

data class Upgrade(val usingTicket: PurchaseTicket) : PlanChange()
