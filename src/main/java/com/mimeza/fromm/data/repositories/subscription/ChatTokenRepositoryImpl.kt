/*
 * Fetches a chat access token from the API, using the reader or the regular endpoint depending on
 * the flag, and returns only the token string wrapped in ChatTokenResult.
 */
package com.mimeza.fromm.data.repositories.subscription

import com.mimeza.fromm.data.datasource.network.model.FirestoreTokenDataModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import token.ChatTokenResult
import app.chat.util.unwrapResponse

class ChatTokenRepositoryImpl(private val appApiService: AppApiService) {

    suspend fun fetchChatToken(isReader: Boolean): ChatTokenResult {
        val response = if (isReader) {
            appApiService.getChatTokenReader()
        } else {
            appApiService.getChatToken()
        }
        // If the unwrapped body is not a FirestoreTokenDataModel, the cast throws
        // ClassCastException to the caller.
        val firestoreTokenDataModel = unwrapResponse(response) as FirestoreTokenDataModel
        val accessToken = firestoreTokenDataModel.accessToken

        return ChatTokenResult(accessToken)
    }
}
