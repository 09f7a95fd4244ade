package state

import model.FavoriteItem

/** The older favourites screen: the search text, how many artists are chosen, and the artist rows. */
data class StarsUiState(
    val searchText: String,
    val selectedCount: Int,
    val stars: List<FavoriteItem>,
)
