package com.mimeza.fromm.domain.fan.usecases.auth

import java.io.IOException
import javax.inject.Inject
import model.AuthResource
import repository.AuthRepository

/** The outcome of signing in again with the stored session. */
sealed interface AutoLoginStatus

/** No stored session, or the backend refused it: the user signs in again. */
data object AutoLoginUnknown : AutoLoginStatus

/** The backend could not be reached; the stored session stays. */
data class AutoLoginRetry(val cause: Throwable) : AutoLoginStatus

/** Not produced by GetAuthStatusUseCase; the splash sends it home. */
data object AutoLoginNoAccount : AutoLoginStatus

/** The session was renewed; [resource] is the signed access to the resource domain. */
data class AutoLoginSuccess(val resource: AuthResource) : AutoLoginStatus

/**
 * Renews the stored session with its refresh token (the repository stores the new session).
 */
class GetAuthStatusUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): AutoLoginStatus {
        val session = authRepository.getSession() ?: return AutoLoginUnknown
        return try {
            AutoLoginSuccess(authRepository.refresh(session.user.refreshToken).resource)
        } catch (e: IOException) {
            AutoLoginRetry(e)
        } catch (e: Exception) {
            AutoLoginUnknown
        }
    }
}
