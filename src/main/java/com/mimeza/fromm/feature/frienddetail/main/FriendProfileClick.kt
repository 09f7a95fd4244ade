/*
 * On click, passes the bound entry's profile id to onClickProfile.
 */
package com.mimeza.fromm.feature.frienddetail.main

internal class FriendProfileClick(
  private val onClickProfile: (String) -> Unit,
  private val item: FriendEntry,
) : () -> Unit {
  override fun invoke() = onClickProfile(item.profile.id)
}
