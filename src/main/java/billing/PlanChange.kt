package billing

/**
 * What buying a ticket does to the fan's current plan: nothing, a first purchase, or an upgrade or
 * downgrade from the ticket in use.
 */
sealed class PlanChange

data object NoChange : PlanChange()

data object NewPurchase : PlanChange()
