package com.mimeza.fromm.domain.fan.usecases.auth

import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import repository.AuthRepository
import java.util.UUID

/** Sign-in by email and password (the first commit names these types but lacks them). */
data class SignInParam(val email: String, val password: String) {
    override fun toString(): String = "Param(email=$email, password=****)"
}

/** What a sign-in gives. */
sealed class SignInResult : LoginUseCase()

data object SignInResultLoading : SignInResult()

data object SignInResultSuccess : SignInResult()

data class SignInResultError(val message: String) : SignInResult()

/** The email and password do not match an account. */
data object SignInResultUnauthorized : SignInResult()

interface SignInUseCaseContract {
    suspend operator fun invoke(param: SignInParam): SignInResult
}

/**
 * Signs in with the stored device id; a blank one is replaced by a new UUID that is saved first.
 * The repository keeps the session on success.
 */
class SignInUseCase(
    private val authRepository: AuthRepository,
    private val preferenceDataSource: FanSessionPreferenceDataSource,
) : SignInUseCaseContract {
    override suspend fun invoke(param: SignInParam): SignInResult = try {
        val deviceId = preferenceDataSource.getDeviceUuid().ifBlank {
            UUID.randomUUID().toString().also { preferenceDataSource.setDeviceUuid(it) }
        }
        authRepository.signIn(param.email, param.password, deviceId, false)
        preferenceDataSource.saveEmail(param.email)
        SignInResultSuccess
    } catch (e: AuthException.UserNameOrPasswordInCorrect) {
        SignInResultUnauthorized
    } catch (e: Exception) {
        SignInResultError(e.message.orEmpty())
    }
}
