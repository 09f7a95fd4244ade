/*
 * Makes sure both Firebase apps are signed in as the fan, then emits fanId once and closes. If
 * either app is not signed in as this fan, it fetches a token pair and signs each app in with its
 * own custom token. Each sign-in is awaited before the next step.
 */
package com.mimeza.fromm.data.fan.repository

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FirestoreTokenModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun ChatRepositoryImpl.syncChatToken(
    fanId: String,
    isAutoLogin: Boolean,
): Flow<String> = channelFlow {
    val primaryAuth = Firebase.auth(primaryApp())
    val secondaryAuth = Firebase.auth(secondaryApp())

    // Already signed in as this fan on both apps
    val isShadowLogin = (fanId == primaryAuth.currentUser?.uid) && (fanId == secondaryAuth.currentUser?.uid)

    if (!isShadowLogin) {
        // Auto-login uses the reader token endpoint; otherwise the regular token endpoint is used.
        val tokenModel = if (isAutoLogin.not()) {
            fanApiService.getChatToken().unwrap<FirestoreTokenModel>()
        }  else {
            fanApiService.getChatTokenReader().unwrap<FirestoreTokenModel>()
        }

        val firstToken = tokenModel.accessToken
        val secondToken = tokenModel.secondAccessToken
        // A null token leaves that app's sign-in state unchanged.
        firstToken?.let {
            val result = primaryAuth.signInWithCustomToken(it)
            result.addOnFailureListener {
            }.await()
        }
        secondToken?.let {
            val result = secondaryAuth.signInWithCustomToken(it)
            result.addOnFailureListener {
            }.await()
        }
    }
    trySend(fanId)
    // The channel is closed right after sending, so awaitClose returns at once.
    close()
    awaitClose()
}
