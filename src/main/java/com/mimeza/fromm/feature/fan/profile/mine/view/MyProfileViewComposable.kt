/*
 * Captures the arguments of one MyProfileView call and replays that exact call with the given
 * Composer each time it is invoked.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import profile.Profile
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction

internal class MyProfileViewComposable(
  private val modifier: Modifier,
  private val profile: Profile,
  private val onClick: Function1<ProfileAction, Unit>,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, count: Int) {
    // The count argument is ignored; `$changed` is ORed with 1 before going through m_2.d0, while
    // `$default` is passed on unchanged.
    MyProfileView(modifier, profile, onClick, composer,  m_2.d0(`$changed` or 1), `$default`)
  }
}
