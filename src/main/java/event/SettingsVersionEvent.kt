package event

/** What the older settings' version screen asks its fragment for: close it, or restart the app (through its splash) to update. */
enum class SettingsVersionEvent { Close, Restart }
