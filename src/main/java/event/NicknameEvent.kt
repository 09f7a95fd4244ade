package event

/** What the older profile's nickname editor asks its fragment to do: go back, or take the nickname and go back. */
enum class NicknameEvent { Back, Save }
