/*
 * Sends Refresh to the view model's handleAction whenever it is invoked with a coroutine scope.
 */
package com.mimeza.fromm.feature.frienddetail.main

import kotlinx.coroutines.CoroutineScope

internal class LifecycleResumeHandler(
  private val viewModel: FriendDetailViewModel,
) : (CoroutineScope) -> Unit {
  override fun invoke(scope: CoroutineScope) = viewModel.handleAction(Refresh)
}
