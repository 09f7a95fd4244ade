/*
 * Stores the arguments of a ProfileInfoView call (image URL, name, status message and profile
 * click handler) and repeats that call with the given Composer.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class ProfileInfoViewComposable(
  private val modifier: Modifier,
  private val imageUrl: String,
  private val name: String,
  private val statusMessage: String,
  private val onClickProfile: Function0<Unit>,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, count: Int) {
    // `$changed` is ORed with 1 before m_2.d0; `$default` and the arguments are passed on
    // unchanged.
    ProfileInfoView(modifier, imageUrl, name, statusMessage, onClickProfile, composer,
        m_2.d0(`$changed` or 1), `$default`)
  }
}
