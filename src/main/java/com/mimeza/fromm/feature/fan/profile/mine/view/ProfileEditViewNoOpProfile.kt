/*
 * Single no-argument callback object that returns without doing anything.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private object ProfileEditViewNoOpProfile : () -> Unit {
    override fun invoke() = Unit
}
