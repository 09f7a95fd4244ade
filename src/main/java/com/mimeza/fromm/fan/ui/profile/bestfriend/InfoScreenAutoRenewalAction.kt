/*
 * Reads friend.isAutoRenewal at invoke time and passes it to onClickAutoRenewal, so one handler
 * can branch on the renewal state.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import model.Friend

internal class InfoScreenAutoRenewalAction(
    private val onClickAutoRenewal: (Boolean) -> kotlin.Unit,
    private val friend: Friend,
) : () -> kotlin.Unit {
    override fun invoke() = onClickAutoRenewal(friend.isAutoRenewal)
}
