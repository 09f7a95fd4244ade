/*
 * Wraps the given text unchanged in TextSubmitted and passes it to onAction.
 */
package com.mimeza.fromm.feature.frienddetail.main

internal class ContentActionTextSubmit(
  private val onAction: (FriendDetailAction) -> Unit,
) : (String) -> Unit {
  override fun invoke(visibleText: String) = onAction(TextSubmitted(visibleText))
}
