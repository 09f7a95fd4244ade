package model

import resource.TextResource

/** A screen mode of the older settings' theme list: its [title], whether it is the [selected] one, and its mode (system, light, dark). */
data class ThemeItem(val title: TextResource, val selected: Boolean, val themeMode: String)
