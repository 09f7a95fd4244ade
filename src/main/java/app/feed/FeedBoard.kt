/*
 * Immutable value pairing a board id with its name; equality compares both fields.
 */
package app.feed

data class FeedBoard(val id: Long, val name: String)
