/*
 * Hands Dismiss to the view model's handleAction each time it is invoked.
 */
package com.mimeza.fromm.feature.frienddetail.main

internal class ActionCancelLoading(
  private val viewModel: FriendDetailViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.handleAction(Dismiss)
}
