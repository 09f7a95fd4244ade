package app.friends

/** A ChatEvent for a friend with no goodbye scheduled. */
data object NormalStatus : ChatEvent()
