package item

/** The rows of the older home's settings list (settings/main SettingsMainFragment). */
data object SettingsProfileItem

/** Opens the fan's friends' detail. */
data object SettingsFriendItem

/** A divider between groups of rows; [id] tells dividers apart. */
data class SettingsDividerItem(val id: Int)

/** The screen mode row; [themeMode] is the mode last picked here (system, light, dark), null until then. */
data class SettingsThemeItem(val themeMode: String?)

data object SettingsArtiThemeItem

/** The app's version; [isUpdatable] when the backend names a newer [latestVersion]. */
data class SettingsVersionItem(val currentVersion: String, val latestVersion: String, val isUpdatable: Boolean)

data object SettingsTermsItem

/** The alarm row: whether push alarms show the message preview (the alarm screen's switch). */
data class SettingsAlarmItem(val isPreviewed: Boolean)

/** Rows that open a web page at [url]. */
data class SettingsNoticeItem(val url: String)

data class SettingsFaqItem(val url: String)

data class SettingsSupportItem(val url: String)

data class SettingsAutoPaymentItem(val url: String)

data object SettingsRestorePurchaseItem

data object SettingsLeaveItem
