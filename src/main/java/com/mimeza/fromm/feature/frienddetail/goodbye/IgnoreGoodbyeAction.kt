package com.mimeza.fromm.feature.frienddetail.goodbye

/**
 * No-op action handler; every GoodbyeAction sent to it is ignored.
 */
private object IgnoreGoodbyeAction : (GoodbyeAction) -> Unit {
    override fun invoke(action: GoodbyeAction) = Unit
}
