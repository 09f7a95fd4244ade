/*
 * Immutable hashtag record of id, tag name and post count; equality compares all three.
 */
package app.feed

data class Hashtag(
    val id: Long,
    val tagName: String,
    val postCount: Long
)
