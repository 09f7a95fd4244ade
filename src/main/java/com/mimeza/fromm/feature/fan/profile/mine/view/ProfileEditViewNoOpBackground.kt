/*
 * A shared no-argument callback that performs no action when invoked.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditViewNoOpBackground : () -> Unit {
    override fun invoke() = Unit
}
