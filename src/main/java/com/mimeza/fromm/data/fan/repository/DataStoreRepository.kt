/*
 * Declares reads and writes of app settings over DataStore preferences; the push token is the only
 * setting observed as a Flow.
 */
package com.mimeza.fromm.data.fan.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

interface DataStoreRepository {
    /**
     * A generic write for any typed preference key; value may be null.
     */
    suspend fun <T> storeValue(value: T?, key: Preferences.Key<T>)
    fun getPushNotificationTokenFlow(): Flow<String>
    suspend fun setPushNotificationToken(token: String)
    suspend fun setIsShowBatteryGuide(isShow: Boolean)
    suspend fun getIsEditedFavoriteStar(): Boolean
    suspend fun setIsEditedFavoriteStar(isEdited: Boolean)
    suspend fun setCurrentArtiThemeId(themeId: String)
    suspend fun setPurchaseAgreed(isAgreed: Boolean)
}
