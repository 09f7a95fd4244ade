package com.mimeza.fromm.feature.frienddetail.main

/**
 * Default navigation handler of the friend detail screen; ignores every navigation effect.
 */
internal object NoOpEventHandler : (FriendDetailEvent) -> Unit {
  /**
   * As a stateless object, one shared instance serves every caller and keeps no reference to a
   * screen.
   */
  override fun invoke(event: FriendDetailEvent) = Unit
}
