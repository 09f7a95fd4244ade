package com.mimeza.fromm.feature.frienddetail.main

/**
 * Adapts the plain navigation callback to the suspending block that effect collection expects.
 */
internal class NavigationReference(
  private val navigation: (FriendDetailEffect.Navigation) -> Unit,
) : suspend (FriendDetailEffect.Navigation) -> Unit {
  /**
   * Calls navigation directly inside the suspending call, so this block itself never suspends.
   */
  override suspend fun invoke(event: FriendDetailEffect.Navigation) = navigation(event)
}
