/*
 * Binds the friend so that a no-argument click calls onClickGoodbye with friend.id.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import model.Friend

internal class GoodbyeScreenGoodbyeAction(
    private val onClickGoodbye: (Long) -> kotlin.Unit,
    private val friend: Friend,
) : () -> kotlin.Unit {
    override fun invoke() = onClickGoodbye(friend.id)
}
