/*
 * Stateless callback object whose invoke takes nothing and does nothing.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

object ArtiProfileViewNoOp1 : Function0<Unit> {
    override fun invoke() {
    }
}
