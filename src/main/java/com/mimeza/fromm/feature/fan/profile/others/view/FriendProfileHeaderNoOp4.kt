/*
 * Stateless callback object; invoking it performs no work whatsoever.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

object FriendProfileHeaderNoOp4 : Function0<Unit> {
    override fun invoke() {
    }
}
