package settingsevent

// What ChatSettingsViewModel sends its screen: the screen to open (settingsEventFlow) and the
// menu actions (menuEventFlow).

/** Opens the room's media box on the tab named by [type] ("image" or "audio") for the star [starId]. */
data class OpenMedia(val type: String, val starId: String)

data object OpenNicknameEdit
data object OpenRoomTitleEdit
data object OpenTranslation

sealed interface MenuEvent {
    /** The fan asked to leave the room: the screen asks to confirm. */
    data object Leave : MenuEvent
    /** The room's previous messages are saved on this device. */
    data object PreviousOn : MenuEvent
    /** Saving the room's previous messages failed or was stopped. */
    data object PreviousOff : MenuEvent
    /** The room shows its newest messages. */
    data object Recent : MenuEvent
}
