package event

/** What the older profile's status message editor asks its fragment to do: close, or take the message and close. */
enum class StatusEventType { Close, Save }
