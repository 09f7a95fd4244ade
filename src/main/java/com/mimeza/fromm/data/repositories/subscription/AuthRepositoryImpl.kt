/*
 * Implements the authentication repository by sending each call to one of two API services and
 * mapping the service's typed error either to a domain AuthException or to a plain Exception
 * carrying the error message. Sign-in, both sign-ups and token refresh share one success path.
 * That path records the user level in the API cache, converts the response to an AuthPayload and
 * hands it to saveSession. saveSession writes the access token to TokenStorage and the whole
 * payload to the session preferences, which getSession later reads back. Each password sent is
 * first AES-encrypted by the companion's String.encrypt, keyed with the device identifier that
 * goes with the same request.
 */
package com.mimeza.fromm.data.repositories.subscription

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.AuthExistError
import com.mimeza.fromm.data.datasource.network.body.AuthExistRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenError
import com.mimeza.fromm.data.datasource.network.body.ResetPasswordError
import com.mimeza.fromm.data.datasource.network.body.ResetPasswordRequest
import com.mimeza.fromm.data.datasource.network.body.SendVerificationCodeError
import com.mimeza.fromm.data.datasource.network.body.SendVerificationCodeRequest
import com.mimeza.fromm.data.datasource.network.body.SignInError
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.body.SignUpError
import com.mimeza.fromm.data.datasource.network.body.SignUpRequest
import com.mimeza.fromm.data.datasource.network.body.EmailSignUpRequest
import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeError
import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeRequest
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.datasource.network.toResult
import app.crypto.AesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.toSessionToken
import model.AuthPayload
import model.AuthResource
import model.AuthUser
import app.mapper2.toLocalAuthDataModel
import repository.AuthRepository
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds no mutable state of its own: session data lives in the preference source, token storage,
 * API cache and local database it is given, and preferenceDataSource is left public.
 */
class AuthRepositoryImpl(
    private val authApiService: AuthApiService,
    private val frommApiService: AppApiService,
    val preferenceDataSource: FanSessionPreferenceDataSource,
    private val tokenStorage: TokenStorage,
    private val apiCacheDataSource: ApiCacheDataSource,
    private val fanDbDataSource: FanDbDataSource,
) : AuthRepository {
    /**
     * Launches on a fresh IO scope and returns at once, so callers cannot wait for the clear to
     * finish or see it fail.
     */
    override fun clearLocalDB() {
        CoroutineScope(Dispatchers.IO).launch {
            fanDbDataSource.clear()
        }
    }

    /**
     * Success yields nothing; the caller learns the outcome only by whether this throws, with
     * UserNotFound becoming the domain exception.
     */
    override suspend fun existUsername(username: String) {
        val body = AuthExistRequest(username = username)
        when (val result = authApiService.exist(body).toResult(AuthExistError::convert)) {
            is ApiResult.Success -> Unit
            is ApiResult.Failure -> when (val error = result.error) {
                AuthExistError.UserNotFound -> throw AuthException.UserNotFound
                is AuthExistError.UnExceptedError -> throw Exception(error.message)
            }
        }
    }

    /**
     * Rebuilds the domain payload field by field from the stored local auth model, so any new
     * session field must be copied here as well as in toLocalAuthDataModel.
     */
    override fun getSession(): AuthPayload? =
        preferenceDataSource.localAuth?.run {
            AuthPayload(
                user =
                    AuthUser(
                        accessToken = user.accessToken,
                        refreshToken = user.refreshToken,
                        expiresIn = user.expiresIn,
                        setUpTime = user.setUpTime,
                        level = user.level
                    ),
                resource =
                    AuthResource(
                        signature = resource.signature,
                        policy = resource.policy,
                        publicKey = resource.publicKey,
                        domain = resource.domain,
                    ),
            )
        }?.apply {
            // Re-saving pushes the stored access token back into TokenStorage, so a session read
            // at start-up also primes the token used by requests; apply keeps the payload as the
            // result.
            saveSession(this)
        } ?: run {
            // Reached only when no local auth is stored; if old-format data needs migrating, it is
            // migrated and the caller is made to sign in again instead of getting null.
            if (preferenceDataSource.needMigrated()) {
                preferenceDataSource.migrate()
                throw AuthException.InvalidCredentials
            }
            null
        }

    /**
     * The refresh token itself is the request body; a successful response replaces the stored
     * session like a fresh sign-in.
     */
    override suspend fun refresh(refreshToken: String): AuthPayload {
        val body = refreshToken
        return when (val result = authApiService.refreshToken(body).toResult(RefreshTokenError::convert)) {
            is ApiResult.Success -> {
                // Enum valueOf throws IllegalArgumentException if the server's level string
                // matches no UserLevel name, before the session is saved.
                apiCacheDataSource.userLevel = UserLevel.valueOf(result.data.level)
                result.data.toSessionToken().apply { saveSession(this) }
            }

            is ApiResult.Failure -> when (val error = result.error) {
                RefreshTokenError.DeviceIdIncorrect -> throw AuthException.DeviceIdIncorrect
                RefreshTokenError.InvalidCredentials -> throw AuthException.InvalidCredentials
                is RefreshTokenError.UnExceptedError -> throw Exception(error.message)
            }
        }
    }

    override suspend fun resetPassword(
        username: String,
        password: String,
        verifiedKey: String,
    ) {
        // A new random UUID is made per call and used both as the encryption key and as the device
        // id passed to the service. A 36-character UUID string supplies the 32-character key and
        // the 16-character IV that encrypt takes from it.
        val deviceId = UUID.randomUUID().toString()
        val body =
            ResetPasswordRequest(
                username = username,
                password = password.encrypt(key = deviceId),
                verifiedKey = verifiedKey,
            )
        when (val result = authApiService.resetPassword(deviceId, body).toResult(ResetPasswordError::convert)) {
            is ApiResult.Success -> Unit
            is ApiResult.Failure -> when (val error = result.error) {
                ResetPasswordError.UserNotFound -> throw AuthException.UserNotFound
                ResetPasswordError.VerifiedKeyInCorrect -> throw AuthException.VerifiedKeyInCorrect
                is ResetPasswordError.UnExceptedError -> throw Exception(error.message)
            }
        }
    }

    /**
     * The email is sent as the username field; the call only signals failure, with an already-sent
     * code and a rejected email mapped to their own domain exceptions.
     */
    override suspend fun sendEmailVerificationCode(email: String) {
        val body =
            SendVerificationCodeRequest(
                username = email,
            )

        when(
            val result = authApiService.sendVerificationCode(body).toResult(
                SendVerificationCodeError::convert
            )
        ) {
            is ApiResult.Failure -> {
                when (val error = result.error) {
                    SendVerificationCodeError.AlreadySent -> throw AuthException.VerifiedCodeAlreadySent
                    is SendVerificationCodeError.UnExpectedError -> throw Exception(error.message)
                    is SendVerificationCodeError.InvalidEmail -> throw AuthException.InvalidEmail
                }
            }

            is ApiResult.Success -> Unit
        }
    }

    /**
     * Does nothing for a null payload; otherwise updates the token store before persisting the
     * full payload.
     */
    private fun saveSession(payload: AuthPayload?) {
        payload?.apply {
            // The stored user name comes from the email already kept in preferences, not from the
            // payload, so it reflects whatever email was saved before this call.
            tokenStorage.setToken(
                accessToken = user.accessToken,
                expireIn = user.expiresIn,
                userName = preferenceDataSource.email,
            )
            preferenceDataSource.setLocalAuth(payload.toLocalAuthDataModel())
        }
    }

    /**
     * The caller supplies the device id, which both keys the password encryption and is sent in
     * the header argument and the body, so it must be at least 32 characters or encrypt throws.
     */
    override suspend fun signIn(
        username: String,
        password: String,
        deviceId: String,
        notice: Boolean,
    ): AuthPayload {
        val deviceId = deviceId
        val body =
            SignInRequest(
                username = username,
                password = password.encrypt(key = deviceId),
                deviceId = deviceId,
                os = "app",
                notice = notice,
            )
        return when (val result = authApiService.signIn(deviceId, body).toResult(SignInError::convert)) {
            is ApiResult.Success -> {
                apiCacheDataSource.userLevel = UserLevel.valueOf(result.data.level)
                result.data.toSessionToken().apply { saveSession(this) }
            }

            is ApiResult.Failure -> {
                // Any failed sign-in drops the stored token first, so a stale token from an
                // earlier session is not reused after the error is thrown.
                tokenStorage.clear()
                when (val error = result.error) {
                    SignInError.DeviceIdIncorrect -> throw AuthException.DeviceIdIncorrect
                    SignInError.UserNameOrPasswordIncorrect ->
                        throw AuthException.UserNameOrPasswordInCorrect

                    is SignInError.UnExceptedError -> throw Exception(error.message)
                }
            }
        }
    }

    /**
     * Same flow as signIn but sent through the app service, with birth sent as its decimal string,
     * for example 1990 becomes "1990".
     */
    override suspend fun signUp(
        username: String,
        password: String,
        deviceId: String,
        nickname: String,
        gender: Boolean,
        invitation: String,
        birth: Int,
    ): AuthPayload {
        val deviceId = deviceId
        val body =
            SignUpRequest(
                username = username,
                password = password.encrypt(key = deviceId),
                deviceId = deviceId,
                nickname = nickname,
                gender = gender,
                os = "app",
                invitation = invitation,
                birth = birth.toString(),
            )
        // A failure here leaves TokenStorage untouched, unlike signIn.
        return when (val result = frommApiService.signUp(deviceId, body).toResult(SignUpError::convert)) {
            is ApiResult.Success -> {
                apiCacheDataSource.userLevel = UserLevel.valueOf(result.data.level)
                result.data.toSessionToken().apply { saveSession(this) }
            }

            is ApiResult.Failure -> when (val error = result.error) {
                SignUpError.UserAlreadyExist -> throw AuthException.UserAlreadyExists
                is SignUpError.UnExpectedError -> throw Exception(error.message)
            }
        }
    }

    /**
     * The verifiedKey argument has the same name as the value verifyEmailVerificationCode returns;
     * success saves the session exactly as the other sign-up does.
     */
    override suspend fun signUpEmail(
        email: String,
        password: String,
        deviceUuid: String,
        verifiedKey: String,
        isMarketingAgree: Boolean,
        countryCode: String,
        accountType: Int,
    ): AuthPayload {
        val body =
            EmailSignUpRequest(
                username = email,
                password = password.encrypt(key = deviceUuid),
                deviceId = deviceUuid,
                verifiedKey = verifiedKey,
                isMarketingAgree = isMarketingAgree,
                countryCode = countryCode,
                accountType = accountType,
                os = "app",
            )
        // Reuses SignUpError, so only an existing user gets a domain exception and every other
        // error becomes a plain Exception.
        return when (val result = frommApiService.signUpEmail(deviceUuid, body).toResult(SignUpError::convert)) {
            is ApiResult.Success -> {
                apiCacheDataSource.userLevel = UserLevel.valueOf(result.data.level)
                result.data.toSessionToken().apply { saveSession(this) }
            }

            is ApiResult.Failure -> when (val error = result.error) {
                SignUpError.UserAlreadyExist -> throw AuthException.UserAlreadyExists
                is SignUpError.UnExpectedError -> throw Exception(error.message)
            }
        }
    }

    /**
     * Returns the server's verified key on success; a wrong code, an expired code and an invalid
     * email each throw a distinct AuthException.
     */
    override suspend fun verifyEmailVerificationCode(email: String, code: String): String {
        val body = VerifyVerificationCodeRequest(
                username = email,
                code = code
        )

        return when (val result = authApiService.verifyVerificationCode(body).toResult(
            VerifyVerificationCodeError::convert
        )) {
            is ApiResult.Success -> {
                result.data.verifiedKey
            }

            is ApiResult.Failure -> {
                when (val error = result.error) {
                    VerifyVerificationCodeError.VerificationCodeInCorrect -> throw AuthException.VerifiedCodeInCorrect
                    is VerifyVerificationCodeError.UnExpectedError -> throw Exception(error.message)
                    VerifyVerificationCodeError.VerificationTimeExpired -> throw AuthException.VerifiedTimeout
                    VerifyVerificationCodeError.InvalidEmail -> throw AuthException.InvalidEmail
                }
            }
        }
    }

    /**
     * Holds the password encryption extension used by every method in this class that sends a
     * password.
     */
    companion object {
        // AES-CBC encrypts the receiver with the first 32 chars of the key and the first 16 chars as IV, hex-encoded
        fun String.encrypt(
            key: String,
            iv: String = key.substring(0, 16),
            keySize: Int = 32,
        ): String {
            // String.substring throws StringIndexOutOfBoundsException when the key is shorter than
            // keySize. Thirty-two ASCII characters give 32 UTF-8 bytes, an AES-256 key.
            val secretKey = key.substring(0, keySize)
            // Takes the whole IV string; AES in CBC mode needs exactly 16 IV bytes, which the
            // default of the key's first 16 ASCII characters supplies.
            val initVector = iv.substring(0, iv.length)

            // The transformation string must be supported by the runtime's security providers, or
            // getInstance throws NoSuchAlgorithmException.
            with(Cipher.getInstance("AES/CBC/PKCS7Padding")) {
                init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES"),
                    IvParameterSpec(initVector.toByteArray(Charsets.UTF_8)),
                )
                // Encrypts the receiver's UTF-8 bytes in one doFinal call, so the returned
                // ciphertext includes the final padded block.
                return AesHelper.toHex(doFinal(this@encrypt.toByteArray(Charsets.UTF_8)))
            }
        }
    }

    /**
     * Reads straight from TokenStorage, so it reflects the last saveSession or the clear done on a
     * failed sign-in.
     */
    override fun getAccessToken(): String = tokenStorage.accessToken
}
