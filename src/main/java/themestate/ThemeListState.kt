package themestate

import model.ThemeItem

/** The older settings' screen mode list. */
data class ThemeListState(val items: List<ThemeItem>)
