package token

/** The chat service's sign-in token for the signed-in user. */
data class ChatTokenResult(val accessToken: String)
