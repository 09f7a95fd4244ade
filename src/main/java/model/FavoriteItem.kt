package model

/** An artist row of the older favourites screen: its picture, name, keywords and whether it is chosen. */
data class FavoriteItem(
    val id: String,
    val name: String,
    val images: String?,
    val tags: List<String>,
    val isChecked: Boolean,
)
