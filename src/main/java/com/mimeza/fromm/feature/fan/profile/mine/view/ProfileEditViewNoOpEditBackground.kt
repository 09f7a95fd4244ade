/*
 * Single no-argument callback object whose invocation has no effect.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditViewNoOpEditBackground : () -> Unit {
    override fun invoke() = Unit
}
