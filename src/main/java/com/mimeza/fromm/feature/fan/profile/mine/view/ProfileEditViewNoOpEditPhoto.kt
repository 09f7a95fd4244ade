/*
 * A shared no-argument callback that does nothing when it is called.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditViewNoOpEditPhoto : () -> Unit {
    override fun invoke() = Unit
}
