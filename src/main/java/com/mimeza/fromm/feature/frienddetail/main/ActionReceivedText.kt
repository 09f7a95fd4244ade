package com.mimeza.fromm.feature.frienddetail.main

/**
 * Passes every action of the screen content on to the view model.
 */
internal class ActionReceived(
  private val viewModel: FriendDetailViewModel,
) : (FriendDetailAction) -> Unit {
  /**
   * Nothing is filtered or mapped; each action reaches the view model unchanged.
   */
  override fun invoke(action: FriendDetailAction) = viewModel.action(action)
}
