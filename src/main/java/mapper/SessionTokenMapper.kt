package mapper

import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import model.AuthPayload
import model.AuthResource
import model.AuthUser

/** A token answer (sign-in, sign-up, refresh) as a session set up now. */
fun RefreshTokenBody.toSessionToken(): AuthPayload = AuthPayload(
    user = AuthUser(accessToken, refreshToken, expiresIn, System.currentTimeMillis(), level),
    resource = AuthResource(resourceToken.signature, resourceToken.policy, resourceToken.publicKey, resourceToken.domain),
)
