/*
 * Marks a post type as "fan" for a board id, which may be null.
 */
package app.feed

import post.PostType

data class FanBoard(override val boardId: Long?): PostType("fan", boardId) {
    override fun toString() = "Fan(boardId=$boardId)"
}
