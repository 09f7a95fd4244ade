/*
 * A single no-argument callback object that does nothing when called.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditHeaderViewNoOpSave : () -> Unit {
    override fun invoke() = Unit
}
