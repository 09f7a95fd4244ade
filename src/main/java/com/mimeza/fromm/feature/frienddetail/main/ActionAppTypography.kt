/*
 * Sends CancelLoading to the view model's action method each time it is invoked.
 */
package com.mimeza.fromm.feature.frienddetail.main

internal class ActionAppTypography(
  private val viewModel: FriendDetailViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.action(CancelLoading)
}
