/*
 * Immutable banner data: click target, image URL and an optional background color.
 */
package app.model

data class MarketingBanner(
    val clickUrl: String,
    val imageUrl: String,
    val backgroundColor: String?
)
