/*
 * Turns the shared ProfileAction callback into a no-argument handler; each call forwards
 * ProfileSettingsLaunchAction to onClick and stores nothing else.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ProfileSettingsLaunchAction

internal class MyProfileViewSettingsClick(
  private val onClick: Function1<ProfileAction, Unit>,
) : Function0<Unit> {

  override operator fun invoke() {
    onClick.invoke(ProfileSettingsLaunchAction)
  }
}
