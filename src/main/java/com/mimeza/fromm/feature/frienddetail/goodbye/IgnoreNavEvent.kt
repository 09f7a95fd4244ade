/*
 * Discards every GoodbyeNavEvent, giving callers a navigation handler that does nothing.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

private object IgnoreNavEvent : (GoodbyeNavEvent) -> Unit {
    override fun invoke(event: GoodbyeNavEvent) = Unit
}
