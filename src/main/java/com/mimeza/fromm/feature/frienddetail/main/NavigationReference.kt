package com.mimeza.fromm.feature.frienddetail.main

/**
 * Adapts the plain navigation callback to the suspending block that effect collection expects.
 */
internal class NavigationReference(
  private val navigation: (FriendDetailEvent) -> Unit,
) : suspend (FriendDetailEvent) -> Unit {
  /**
   * Calls navigation directly inside the suspending call, so this block itself never suspends.
   */
  override suspend fun invoke(event: FriendDetailEvent) = navigation(event)
}
