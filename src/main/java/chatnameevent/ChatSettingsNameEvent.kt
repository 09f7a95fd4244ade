package chatnameevent

/** What ChatSettingsNameViewModel tells the older chat's room-name screen. */
sealed interface ChatSettingsNameEvent

/** Leave the screen without saving. */
data object Close : ChatSettingsNameEvent

/** [name] is saved as the room's name: the room list takes it and the screen closes. */
data class GoBackAndSave(val name: String) : ChatSettingsNameEvent
