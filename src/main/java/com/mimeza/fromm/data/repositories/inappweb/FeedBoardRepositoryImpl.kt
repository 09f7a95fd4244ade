package com.mimeza.fromm.data.repositories.inappweb

import com.mimeza.fromm.domain.inappweb.usecases.AppVersionParam
import repository.AuthRepository
import repository.FeedBoardRepository
import repository.WebCookies

/**
 * The web pages' cookies: the app version and fan-app flag of [AppVersionParam], and the stored
 * session's access token when signed in.
 */
class FeedBoardRepositoryImpl(private val authRepository: AuthRepository) : FeedBoardRepository {
    override suspend fun getCookies(param: AppVersionParam): WebCookies {
        val cookies = arrayListOf(
            "appVersion" to param.getAppVersion(),
            "isFanApp" to param.isFanApp().toString(),
        )
        val accessToken = authRepository.getAccessToken()
        // Signed out: the page gets no token cookie rather than an empty one.
        if (accessToken.isNotEmpty()) cookies += "accessToken" to accessToken
        return WebCookies(cookies)
    }
}
