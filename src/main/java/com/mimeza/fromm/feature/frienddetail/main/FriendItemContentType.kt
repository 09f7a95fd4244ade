/*
 * Maps a grid index to the content type computed for items[index].
 */
package com.mimeza.fromm.feature.frienddetail.main

internal class FriendItemContentType(
  private val contentType: (FriendEntry) -> Any?,
  private val items: List<FriendEntry>,
) : (Int) -> Any? {
  override fun invoke(index: Int) = contentType(items[index])
}
