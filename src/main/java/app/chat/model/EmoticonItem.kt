/*
 * Describes one emoticon image; thumbnailOrImage falls back to image when thumbnail is null.
 */
package app.chat.model

data class EmoticonItem(
    val id: String,
    val packId: String,
    val image: String,
    val thumbnail: String?,
    val isAnimated: Boolean,
    val displayOrder: Int,
) {
    val thumbnailOrImage: String
        get() = thumbnail ?: image
}
