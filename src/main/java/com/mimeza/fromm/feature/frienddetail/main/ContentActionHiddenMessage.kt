/*
 * Emits ChatHiddenMessageViewHolder through the onAction callback each time it is invoked.
 */
package com.mimeza.fromm.feature.frienddetail.main

internal class ContentActionHiddenMessage(
  private val onAction: (FriendDetailAction) -> Unit,
) : () -> Unit {
  override fun invoke() = onAction(ChatHiddenMessageViewHolder)
}
