/*
 * A shared no-argument callback whose invocation does nothing.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditHeaderViewNoOpBack : () -> Unit {
    override fun invoke() = Unit
}
