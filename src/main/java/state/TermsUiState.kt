package state

import model.TermItem

/** The older settings' terms list. */
data class TermsUiState(val items: List<TermItem>)
