/*
 * A ProfileAction handler that discards every action it receives and has no side effects.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction

internal object MyProfileViewIgnoreAction : Function1<ProfileAction, Unit> {

  override operator fun invoke(it: ProfileAction) {
  }
}
