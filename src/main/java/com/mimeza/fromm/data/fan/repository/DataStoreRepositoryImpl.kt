/*
 * Stores and reads app settings in a Preferences DataStore: push token, device UUID, battery guide
 * flag, favorite star edit flag, theme id, purchase agreement, marketing ad expiry and a
 * saved-messages flag per star. Every read goes through readValue, which narrows the data stream
 * to one key and turns an IOException into empty preferences. A missing or unreadable value
 * therefore falls back to an empty string, false or 0L. Writes go through storeValue, which
 * removes the key when given null. The Flow getters read only the first snapshot, so each emits
 * once rather than following later changes.
 */
package com.mimeza.fromm.data.fan.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.io.IOException

class DataStoreRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : DataStoreRepository {
    // 푸시 토큰 가져오기
    fun getPushToken(): Flow<String> = flow {
        // firstOrNull takes the current snapshot, and an absent key gives null, which orEmpty
        // turns into "".
        emit(readValue(pushTokenKey).firstOrNull().orEmpty())
    }

    // UUID 가져오기
    fun getDeviceUuid(): Flow<String> = flow {
        emit(readValue(deviceUuidKey).firstOrNull().orEmpty())
    }

    // 배터리 최적화 제한 안내 팝업 여부
    fun getIsShowBatteryGuide(): Flow<Boolean> = flow {
        emit(readValue(showBatteryGuideKey).firstOrNull() ?: false)
    }

    // 팬 특정 채널의 모든 데이터를 저장했는지 여부
    fun getIsAllMessagesSaved(starId: String): Flow<Boolean> = flow {
        // The key is built from starId, so starId "abc" reads "isAllMessagesSaved:abc" and each
        // star has its own flag, defaulting to false.
        emit(readValue(booleanPreferencesKey("isAllMessagesSaved:$starId")).firstOrNull() ?: false)
    }

    // 즐겨찾기 스타 편집 여부
    override suspend fun getIsEditedFavoriteStar(): Boolean =
        readValue(editedFavoriteStarKey).firstOrNull() ?: false

    // 마케팅 광고 만료 시각
    suspend fun getMarketingAdExpiryTime(): Long =
        readValue(marketingAdExpiryTimeKey).firstOrNull() ?: 0L

    // 값 저장
    override suspend fun <T> storeValue(value: T?, key: Preferences.Key<T>) {
        // edit applies the change as one transaction, and removing the key on null makes the next
        // read return its default.
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(key)
            else preferences[key] = value
        }
    }

    /**
     * Emits a single value, so a token set later is not pushed to this collector.
     */
    override fun getPushNotificationTokenFlow(): Flow<String> = getPushToken()

    override suspend fun setPushNotificationToken(token: String) = storeValue(token, pushTokenKey)

    override suspend fun setIsShowBatteryGuide(isShow: Boolean) = storeValue(isShow, showBatteryGuideKey)

    override suspend fun setIsEditedFavoriteStar(isEdited: Boolean) = storeValue(isEdited, editedFavoriteStarKey)

    override suspend fun setCurrentArtiThemeId(themeId: String) = storeValue(themeId, CURRENT_THEME_ID_KEY)

    override suspend fun setPurchaseAgreed(isAgreed: Boolean) = storeValue(isAgreed, PURCHASE_TERMS_AGREED_KEY)

    suspend fun getArtiThemeId(): String = readValue(CURRENT_THEME_ID_KEY).firstOrNull().orEmpty()

    // 저장된 값 모두 지우기
    suspend fun clearStoredValues() {
        // Removes every key, including per-star flags, theme id and purchase agreement.
        dataStore.edit { preferences -> preferences.clear() }
    }

    // 조회
    private fun <T> readValue(key: Preferences.Key<T>): Flow<T?> =
        dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences())
            else throw exception
        }.map { preferences ->
            preferences[key]
        }

    /**
     * The key name strings identify stored data, so renaming one leaves earlier values unreadable;
     * the public names are aliases for the same key objects.
     */
    companion object {
        private val pushTokenKey = stringPreferencesKey("pushToken")
        private val deviceUuidKey = stringPreferencesKey("deviceUuid")
        private val showBatteryGuideKey = booleanPreferencesKey("isShowBatteryGuide")
        private val preferencesKey = booleanPreferencesKey("preferences")
        private val editedFavoriteStarKey = booleanPreferencesKey("isEditedFavoriteStar")
        private val marketingAdExpiryTimeKey = longPreferencesKey("marketingAdExpiryTime")
        val PUSH_TOKEN_KEY = pushTokenKey
        val BATTERY_GUIDE_SHOWN_KEY = showBatteryGuideKey
        val MARKETING_AD_EXPIRY_KEY = marketingAdExpiryTimeKey
        val IS_EDITED_FAVORITE_STAR_KEY = editedFavoriteStarKey
        val CURRENT_THEME_ID_KEY = stringPreferencesKey("currentThemeId")
        val PURCHASE_TERMS_AGREED_KEY = booleanPreferencesKey("isPurchaseTermsAgreed")
    }
}
