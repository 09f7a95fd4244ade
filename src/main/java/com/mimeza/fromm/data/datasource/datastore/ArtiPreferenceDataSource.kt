package com.mimeza.fromm.data.datasource.datastore

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * App state of an artist or manager session, the counterpart of FanPreferenceDataSource: per-room
 * read times in the plain preferences, typed settings in the DataStore.
 */
class ArtiPreferenceDataSource(
    private val sharedPreferences: SharedPreferences,
    private val encryptedSharedPreferences: SharedPreferences,
    private val dataStore: DataStore<Preferences>
) {
    /** "" until a theme is applied. */
    suspend fun getAppliedArtiThemeId(): String = dataStore.readValue(KEY_CURRENT_ARTI_THEME_ID, "")

    /** Null until a value is stored for this type, so callers can fall back to the legacy flags. */
    suspend fun getIsOnboardingShown(type: String): Boolean? =
        dataStore.readValueOrNull(booleanPreferencesKey(KEY_IS_ONBOARDING_SHOWN + type))

    suspend fun setIsOnboardingShown(type: String, isShown: Boolean) {
        dataStore.storeValue(isShown, booleanPreferencesKey(KEY_IS_ONBOARDING_SHOWN + type))
    }

    /** Legacy flag of the live chat onboarding, read once when migrating to the per-type flags. */
    suspend fun getOnboardingInLivechatShown(): Boolean = dataStore.readValue(KEY_ONBOARDING_IN_LIVECHAT_SHOWN, false)

    /** Legacy flag of the reply onboarding, read once when migrating to the per-type flags. */
    suspend fun getOnboardingInReplyShown(): Boolean = dataStore.readValue(KEY_ONBOARDING_IN_REPLY_SHOWN, false)

    fun saveChatRoomLastReadTime(chatRoomId: String, lastReadTime: Long) {
        sharedPreferences.edit().putLong(KEY_CHATROOM_LAST_READ_TIME + chatRoomId, lastReadTime).apply()
    }

    suspend fun getIsAllMessagesSaved(chatRoomId: String): Boolean =
        dataStore.readValue(booleanPreferencesKey(KEY_IS_ALL_MESSAGES_SAVED + chatRoomId), false)

    suspend fun setIsAllMessagesSaved(chatRoomId: String, isAllMessagesSaved: Boolean) {
        dataStore.storeValue(isAllMessagesSaved, booleanPreferencesKey(KEY_IS_ALL_MESSAGES_SAVED + chatRoomId))
    }

    private companion object {
        val KEY_CURRENT_ARTI_THEME_ID = stringPreferencesKey("arti_theme_id")
        val KEY_ONBOARDING_IN_LIVECHAT_SHOWN = booleanPreferencesKey("onboarding_in_livechat_shown")
        val KEY_ONBOARDING_IN_REPLY_SHOWN = booleanPreferencesKey("onboarding_in_reply_shown")
        const val KEY_IS_ONBOARDING_SHOWN = "is_onboarding_shown:"
        const val KEY_CHATROOM_LAST_READ_TIME = "ChatRoom_lastReadTime:"
        const val KEY_IS_ALL_MESSAGES_SAVED = "isAllMessagesSaved:"
    }
}
