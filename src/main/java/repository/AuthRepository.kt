package repository

import model.AuthPayload

/**
 * Sign-up, sign-in and the stored session (the first commit names this interface but lacks it).
 * AuthRepositoryImpl (data layer) implements it.
 */
interface AuthRepository {
    fun clearLocalDB()

    suspend fun existUsername(username: String)

    fun getSession(): AuthPayload?

    /** The stored session's access token; "" when signed out. */
    fun getAccessToken(): String

    suspend fun refresh(refreshToken: String): AuthPayload

    suspend fun resetPassword(username: String, password: String, verifiedKey: String)

    suspend fun sendEmailVerificationCode(email: String)

    suspend fun signIn(username: String, password: String, deviceId: String, notice: Boolean): AuthPayload

    suspend fun signUp(
        username: String,
        password: String,
        deviceId: String,
        nickname: String,
        gender: Boolean,
        invitation: String,
        birth: Int,
    ): AuthPayload

    /** Sign-up by email with the key the code verification gave for it. */
    suspend fun signUpEmail(
        email: String,
        password: String,
        deviceUuid: String,
        verifiedKey: String,
        isMarketingAgree: Boolean,
        countryCode: String,
        accountType: Int,
    ): AuthPayload

    suspend fun verifyEmailVerificationCode(email: String, code: String): String
}
