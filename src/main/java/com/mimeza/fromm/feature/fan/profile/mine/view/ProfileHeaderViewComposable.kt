/*
 * Captures the arguments of a ProfileHeaderView call, a modifier plus close and edit handlers, and
 * replays it with the given Composer.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class ProfileHeaderViewComposable(
  private val modifier: Modifier,
  private val onClickClose: Function0<Unit>,
  private val onClickEdit: Function0<Unit>,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, count: Int) {
    // The count argument is unused; only `$changed` is ORed with 1.
    ProfileHeaderView(modifier, onClickClose, onClickEdit, composer,  m_2.d0(`$changed` or 1), `$default`)
  }
}
