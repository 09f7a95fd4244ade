package model

/** A signed-in session: the tokens and the user's level, and the signed access to the resource domain. */
data class AuthPayload(val user: AuthUser, val resource: AuthResource)

data class AuthUser(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val setUpTime: Long,
    val level: String,
)

data class AuthResource(val signature: String, val policy: String, val publicKey: String, val domain: String)
