/*
 * Shared no-argument callback that returns immediately without any effect.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditIconButtonNoOp : () -> Unit {
    override fun invoke() = Unit
}
