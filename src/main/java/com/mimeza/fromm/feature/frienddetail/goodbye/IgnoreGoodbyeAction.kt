package com.mimeza.fromm.feature.frienddetail.goodbye

/**
 * No-op action handler; every SelectGoodbyeAction sent to it is ignored.
 */
private object IgnoreGoodbyeAction : (SelectGoodbyeAction) -> Unit {
    override fun invoke(action: SelectGoodbyeAction) = Unit
}
