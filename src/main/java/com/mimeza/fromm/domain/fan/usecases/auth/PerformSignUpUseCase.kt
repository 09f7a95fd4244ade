/*
 * Registers an email account and turns the outcome into an AuthUseCase result. Invoke sends the
 * sign-up request and saves the device id, email, login key and local auth to preferences. It then
 * returns SignUpSuccess; any exception becomes SignUpExists or SignUpFailure instead.
 */
package com.mimeza.fromm.domain.fan.usecases.auth

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import app.mapper2.toLocalAuthDataModel
import repository.AuthRepository
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

class PerformSignUpUseCase(private val authRepository: AuthRepository) : SignUpUseCase {
    override suspend operator fun invoke(param: SignUpParam): AuthUseCase = try {
        // Each call makes a new random id, and the same value is sent to the server and saved
        // locally.
        val deviceUuid = UUID.randomUUID().toString()
        val (email, password, verifiedKey, isMarketingAgree) = param
        // Only the language code, such as "en", goes to the server as countryCode.
        val languageId = Locale.getDefault().language
        val authToken = authRepository.signUpEmail(
            email = email,
            password = password,
            deviceUuid = deviceUuid,
            verifiedKey = verifiedKey,
            isMarketingAgree = isMarketingAgree,
            countryCode = languageId,
            accountType = 1,
        )
        // Runs only after signUpEmail returns, so a failed request leaves preferences unchanged.
        with(authRepository as AuthRepositoryImpl) {
            preferenceDataSource.setDeviceUuid(deviceUuid)
            preferenceDataSource.saveEmail(email)
            preferenceDataSource.saveLoginKey(password)
            preferenceDataSource.setLocalAuth(authToken.toLocalAuthDataModel())
        }
        SignUpSuccess(authToken.resource)
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation still propagates instead of turning into
        // SignUpFailure.
        if (e is CancellationException) throw e
        if (e is AuthException.UserAlreadyExists) SignUpExists else SignUpFailure
    }
}
