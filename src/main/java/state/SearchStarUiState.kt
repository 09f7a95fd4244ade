package state

import model.StarItem

/** The older star search: the artists shown (all, or those the query matches). */
data class SearchStarUiState(val stars: List<StarItem>)
