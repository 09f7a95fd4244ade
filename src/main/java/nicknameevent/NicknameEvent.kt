package nicknameevent

/** What ChatNicknameViewModel tells the older chat's nickname screen. */
sealed interface NicknameEvent

/** Leave the screen without saving. */
data object NavigateBackEvent : NicknameEvent

/** [nick] is saved for the room: the room list takes it and the screen closes. */
data class NicknameEventSave(val nick: String) : NicknameEvent
