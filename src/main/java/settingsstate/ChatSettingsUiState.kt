package settingsstate

/** The room settings list: its rows (chatsettings.*), in order. */
data class ChatSettingsUiState(val items: List<Any>)
