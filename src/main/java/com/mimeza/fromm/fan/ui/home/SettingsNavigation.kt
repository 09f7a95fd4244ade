package com.mimeza.fromm.fan.ui.home

/** Where the older home's settings list sends the fan (settings/main SettingsMainFragment collects it). */
sealed interface SettingsNavigationEvent

/** The settings list's screens and activities. */
enum class SettingsNavigation : SettingsNavigationEvent { profile, terms, theme, version, detail, leave, artiTheme }

/** A settings row that opens a web page. */
data class OpenUrl(val url: String) : SettingsNavigationEvent

/** A settings row that opens a screen with a flag (the alarm row: whether the alarm was previewed). */
data class FlagNavigation(val flag: Boolean) : SettingsNavigationEvent

/** The purchase restore's dialogs: the question before it, and its failure. */
enum class RestoreDialogs { restorePurchase, restoreFail }
