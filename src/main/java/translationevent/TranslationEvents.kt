package translationevent

/** The screen closes: the settings to store for the room. */
data class BackRequest(val translationEnabled: Boolean, val selectedLanguageCode: String)

/** Translation was switched on or off. */
data class SwitchEvent(val checked: Boolean)
