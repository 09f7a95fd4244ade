/*
 * Replays a FriendDetailScreen call with the stored view model, navigation callback and default
 * against the given Composer, ignoring the incoming flags.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FriendDetailScreenRender(
  private val viewModel: FriendDetailViewModel,
  private val navigation: (FriendDetailEffect.Navigation) -> Unit,
  private val changed: Int,
  private val default: Int,
) : (Composer, Int) -> Unit {
  /**
   * The stored changed mask gets bit 0 set first, so 0 becomes 1.
   */
  override fun invoke(composer: Composer, flags: Int) = FriendDetailScreen(
    viewModel = viewModel,
    navigation = navigation,
    composer = composer,
    changed = updateChangedFlags(changed or 1),
    default = default,
  )
}
