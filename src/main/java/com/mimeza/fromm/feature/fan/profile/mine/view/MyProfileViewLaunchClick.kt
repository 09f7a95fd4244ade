/*
 * Turns the shared ProfileAction callback into a no-argument handler; each call forwards
 * ProfileLaunchAction to onClick and keeps no state.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ProfileLaunchAction

internal class MyProfileViewLaunchClick(
  private val onClick: Function1<ProfileAction, Unit>,
) : Function0<Unit> {

  override operator fun invoke() {
    onClick.invoke(ProfileLaunchAction)
  }
}
