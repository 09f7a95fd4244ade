/*
 * Stateless callback object; calling invoke has no effect at all.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

object ArtiProfileViewNoOp2 : Function0<Unit> {
    override fun invoke() {
    }
}
