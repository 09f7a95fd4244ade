/*
 * A single shared ProfileAction callback that accepts any action and discards it.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction

private object MyProfileEditViewIgnoreAction : (ProfileAction) -> Unit {
    override fun invoke(action: ProfileAction) = Unit
}
