/*
 * Stores app settings and session values in three key-value stores handed in by the caller. A
 * plain SharedPreferences holds email, refresh token, user id and per-chat-room counters. A second
 * SharedPreferences, encryptedPreferences, holds the login key and the serialized local auth. A
 * Preferences DataStore holds everything else and is reached only through suspend functions.
 * Per-room and per-type values join a fixed constant with an id to form each key. needMigrated and
 * migrate move the login key from the plain store into encryptedPreferences, and clear wipes all
 * three stores.
 */
package com.mimeza.fromm.data.datasource.datastore

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.mimeza.fromm.data.datasource.extension.toJson
import com.mimeza.fromm.data.datasource.extension.toLocalAuthDataModel
import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel

/**
 * Keeps no state beyond the three stores. SharedPreferences reads are synchronous and writes use
 * apply, which updates memory at once and writes to disk in the background. DataStore access goes
 * through the readValue and storeValue extensions, so those callers must run in a coroutine.
 */
class FanPreferenceDataSource(
    private val preferences: SharedPreferences,
    private val encryptedPreferences: SharedPreferences,
    private val dataStorePreferences: DataStore<Preferences>
) {

    fun getEmail(): String {
        // orEmpty turns a null result into "", so callers always get a non-null String and an
        // unset email reads as empty.
        return preferences.getString(KEY_ID, "").orEmpty()
    }

    fun saveEmail(email: String) {
        preferences.edit().putString(KEY_ID, email).apply()
    }

    fun getRefreshToken(): String {
        return preferences.getString(KEY_REFRESH_TOKEN, "").orEmpty()
    }

    fun saveRefreshToken(token: String) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, token).apply()
    }

    fun getLoginKey(): String {
        // Reads the login key only from encryptedPreferences; a value still in the plain store
        // before migrate runs is not seen here.
        return encryptedPreferences.getString(KEY_LOGIN_KEY, "").orEmpty()
    }

    fun saveLoginKey(loginKey: String) {
        encryptedPreferences.edit().putString(KEY_LOGIN_KEY, loginKey).apply()
    }

    suspend fun getPushToken(): String {
        // "" is passed to readValue as the fallback for this key.
        return dataStorePreferences.readValue(KEY_PUSH_TOKEN, "")
    }

    suspend fun setPushToken(token: String) {
        dataStorePreferences.storeValue(token, KEY_PUSH_TOKEN)
    }

    fun getChatRoomLastReadTime(hostChatRoomId: String): Long {
        // The key is the prefix plus the room id, e.g. "ChatRoom_lastReadTime:" + "r1" gives
        // "ChatRoom_lastReadTime:r1"; an unset room reads as 0.
        return preferences.getLong(KEY_CHATROOM_LAST_READ_TIME + hostChatRoomId, 0)
    }

    fun saveChatRoomLastReadTime(hostChatRoomId: String, value: Long) {
        preferences.edit().putLong(KEY_CHATROOM_LAST_READ_TIME + hostChatRoomId, value).apply()
    }

    fun getChatRoomNickname(hostChatRoomId: String): String {
        return preferences.getString(KEY_CHATROOM_NICK + hostChatRoomId, "").orEmpty()
    }

    /**
     * Shares the KEY_CHATROOM_NICK prefix with getChatRoomNickname, so a nick saved under starId
     * "s1" is read back only when "s1" is passed as hostChatRoomId.
     */
    fun saveChatRoomNick(starId: String, value: String) {
        preferences.edit().putString(KEY_CHATROOM_NICK + starId, value).apply()
    }

    fun getUnreadChatCount(hostChatRoomId: String): Int {
        return preferences.getInt(KEY_UNREAD_CHAT_COUNT + hostChatRoomId, 0)
    }

    fun saveUnreadChatCount(hostChatRoomId: String, value: Int) {
        preferences.edit().putInt(KEY_UNREAD_CHAT_COUNT + hostChatRoomId, value).apply()
    }

    fun getUserId(): String {
        return preferences.getString(KEY_USER_ID, "").orEmpty()
    }

    fun setUserId(userId: String) {
        preferences.edit().putString(KEY_USER_ID, userId).apply()
    }

    suspend fun getAppTheme(): String {
        // "system" is the fallback theme passed to readValue.
        return dataStorePreferences.readValue(KEY_APP_THEME, "system")
    }

    suspend fun setAppTheme(value: String) {
        dataStorePreferences.storeValue(value, KEY_APP_THEME)
    }

    fun getShouldReloadApp(): Boolean {
        return preferences.getBoolean(KEY_SHOULD_RELOAD_APP, false)
    }

    fun saveShouldReloadApp(value: Boolean) {
        preferences.edit().putBoolean(KEY_SHOULD_RELOAD_APP, value).apply()
    }

    suspend fun getPurchaseAgreed(): Boolean {
        return dataStorePreferences.readValue(KEY_PURCHASE_AGREED, false)
    }

    suspend fun setPurchaseAgreed(value: Boolean) {
        dataStorePreferences.storeValue(value, KEY_PURCHASE_AGREED)
    }

    suspend fun getPurchaseId(): String {
        return dataStorePreferences.readValue(KEY_PURCHASE_ID, "")
    }

    suspend fun setPurchaseId(value: String) {
        dataStorePreferences.storeValue(value, KEY_PURCHASE_ID)
    }

    suspend fun getPurchaseProductId(): String {
        return dataStorePreferences.readValue(KEY_PURCHASE_PRODUCT_ID, "")
    }

    suspend fun setPurchaseProductId(productId: String) {
        dataStorePreferences.storeValue(productId, KEY_PURCHASE_PRODUCT_ID)
    }

    suspend fun getLastUpdatedFriendsAt(): Long {
        return dataStorePreferences.readValue(KEY_LAST_UPDATED_FRIENDS_AT, 0L)
    }

    suspend fun setLastUpdatedFriendsAt(time: Long) {
        dataStorePreferences.storeValue(time, KEY_LAST_UPDATED_FRIENDS_AT)
    }

    suspend fun getBatteryGuideShown(): Boolean {
        return dataStorePreferences.readValue(KEY_BATTERY_GUIDE, false)
    }

    suspend fun setBatteryGuideShown(value: Boolean) {
        dataStorePreferences.storeValue(value, KEY_BATTERY_GUIDE)
    }

    suspend fun getShowRecommendStar(): Boolean {
        // The only DataStore Boolean here whose fallback is true, so the recommendation shows
        // until it is set to false.
        return dataStorePreferences.readValue(KEY_SHOW_RECOMMEND_STAR, true)
    }

    suspend fun setShowRecommendStar(value: Boolean) {
        dataStorePreferences.storeValue(value, KEY_SHOW_RECOMMEND_STAR)
    }

    suspend fun getEditedFavoriteStarShown(): Boolean {
        return dataStorePreferences.readValue(KEY_EDITED_FAVORITE_STAR, false)
    }

    suspend fun setEditedFavoriteStarShown(value: Boolean) {
        dataStorePreferences.storeValue(value, KEY_EDITED_FAVORITE_STAR)
    }

    suspend fun getAppliedArtiThemeId(): String {
        return dataStorePreferences.readValue(KEY_CURRENT_ARTI_THEME_ID, "")
    }

    suspend fun setAppliedArtiThemeId(id: String) {
        dataStorePreferences.storeValue(id, KEY_CURRENT_ARTI_THEME_ID)
    }

    suspend fun removeAppliedArtiTheme() {
        // Writes "" rather than removing the key, so a later read returns the same "" as a
        // never-set theme id.
        dataStorePreferences.storeValue("", KEY_CURRENT_ARTI_THEME_ID)
    }

    private fun getChatRoomNoticeKey(artiId: String): Preferences.Key<Long> {
        // Builds a suffix-style key, unlike the prefix keys elsewhere: artiId "a1" gives
        // "a1_chatroom_notice_expiry_time".
        return longPreferencesKey("${artiId}_${KEY_CHATROOM_NOTICE_EXPIRY_TIME}")
    }

    suspend fun getChatRoomNoticeExpiryTime(artiId: String): Long {
        val key = getChatRoomNoticeKey(artiId)
        return dataStorePreferences.readValue(key, 0L)
    }

    suspend fun setChatRoomNoticeExpiryTime(artiId: String, time: Long) {
        val key = getChatRoomNoticeKey(artiId)
        dataStorePreferences.storeValue(time, key)
    }

    suspend fun getMarketingAdExpiryTime(): Long {
        return dataStorePreferences.readValue(KEY_MARKETING_AD_EXPIRY_TIME, 0L)
    }

    suspend fun setMarketingAdExpiryTime(value: Long) {
        dataStorePreferences.storeValue(value, KEY_MARKETING_AD_EXPIRY_TIME)
    }

    suspend fun getProfileBannerExperimentGroup(): String {
        return dataStorePreferences.readValue(KEY_PROFILE_BANNER_EXPERIMENT_GROUP, "")
    }

    suspend fun setProfileBannerExperimentGroup(group: String) {
        dataStorePreferences.storeValue(group, KEY_PROFILE_BANNER_EXPERIMENT_GROUP)
    }

    suspend fun getDeviceUuid(): String {
        return dataStorePreferences.readValue(KEY_DEVICE_UUID, "")
    }

    suspend fun setDeviceUuid(uuid: String) {
        dataStorePreferences.storeValue(uuid, KEY_DEVICE_UUID)
    }

    suspend fun getFontSize(): String {
        return dataStorePreferences.readValue(KEY_FONT_SIZE, "")
    }

    suspend fun setFontSize(value: String) {
        dataStorePreferences.storeValue(value, KEY_FONT_SIZE)
    }

    fun isPreviewed(): Boolean {
        // The fallback is true, so a fresh install counts as already previewed until
        // saveIsPreviewed(false) runs.
        return preferences.getBoolean(KEY_IS_PREVIEWED, true)
    }

    fun saveIsPreviewed(isPreviewed: Boolean) {
        preferences.edit().putBoolean(KEY_IS_PREVIEWED, isPreviewed).apply()
    }

    /**
     * True when `preferences` still holds a pre-migration entry (`localAuth` or `login_key`) and
     * `encryptedPreferences` lacks `login_key`.
     */
    fun needMigrated(): Boolean {
        // Both branches need login_key to be missing from encryptedPreferences, so after migrate
        // has copied a non-null key this returns false.
        return (preferences.contains(KEY_LOCAL_AUTH) && !encryptedPreferences.contains(KEY_LOGIN_KEY))
                || (preferences.contains(KEY_LOGIN_KEY) && !encryptedPreferences.contains(KEY_LOGIN_KEY))
    }

    fun migrate() {
        // Null when the plain store has no login_key; SharedPreferences treats putString with null
        // as a removal, so nothing is copied in that case.
        val loginKey = preferences.getString(KEY_LOGIN_KEY, null)
        // The copy runs before the removals below so the key lives in at least one store at every
        // step.
        encryptedPreferences.edit().putString(KEY_LOGIN_KEY, loginKey).apply()
        preferences.edit().remove(KEY_LOGIN_KEY).apply()
        // The old localAuth entry in the plain store is removed, not copied; getLocalAuth reads
        // only encryptedPreferences.
        preferences.edit().remove(KEY_LOCAL_AUTH).apply()
    }

    fun getLocalAuth(): LocalAuthDataModel? {
        // Returns null when no entry is stored; otherwise the JSON string is handed to
        // toLocalAuthDataModel.
        return encryptedPreferences.getString(KEY_LOCAL_AUTH, null)?.toLocalAuthDataModel()
    }

    fun setLocalAuth(localAuth: LocalAuthDataModel) {
        // Stores the model as the JSON string from toJson, the form getLocalAuth expects to read
        // back.
        encryptedPreferences.edit().putString(KEY_LOCAL_AUTH, localAuth.toJson()).apply()
    }

    suspend fun clear() {
        // Each SharedPreferences clear is applied in the background, while the DataStore edit
        // below suspends until its change is written.
        preferences.edit().clear().apply()
        encryptedPreferences.edit().clear().apply()
        // Removes every DataStore entry, including the device UUID and the install-referrer flag.
        dataStorePreferences.edit { it.clear() }
    }

    suspend fun getIsAllMessagesSaved(hostChatRoomId: String): Boolean {
        // A key is rebuilt on every call; Preferences keys match by name, so "isAllMessagesSaved:"
        // + "r1" reaches the same entry each time.
        val key = booleanPreferencesKey(KEY_IS_ALL_MESSAGES_SAVED + hostChatRoomId)
        return dataStorePreferences.readValue(key, false)
    }

    suspend fun setIsAllMessagesSaved(hostChatRoomId: String, value: Boolean) {
        val key = booleanPreferencesKey(KEY_IS_ALL_MESSAGES_SAVED + hostChatRoomId)
        dataStorePreferences.storeValue(value, key)
    }

    suspend fun getIsOnboardingShown(type: String): Boolean {
        // One flag per onboarding type, e.g. "is_onboarding_shown:" + "chat".
        val key = booleanPreferencesKey(KEY_IS_ONBOARDING_SHOWN + type)
        return dataStorePreferences.readValue(key, false)
    }

    suspend fun setIsOnboardingShown(type: String, value: Boolean) {
        val key = booleanPreferencesKey(KEY_IS_ONBOARDING_SHOWN + type)
        dataStorePreferences.storeValue(value, key)
    }

    suspend fun setInstallReferrerChecked() {
        // Only ever stores true; just clear removes the flag again.
        dataStorePreferences.storeValue(true, KEY_IS_INSTALL_REFERRER_CHECKED)
    }

    suspend fun isInstallReferrerChecked(): Boolean {
        return dataStorePreferences.readValue(KEY_IS_INSTALL_REFERRER_CHECKED, false)
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_LOGIN_KEY = "login_key"
        private const val KEY_LOCAL_AUTH = "localAuth"
        /**
         * The DataStore keys are public, while the SharedPreferences names below are private
         * strings.
         */
        val KEY_PUSH_TOKEN = stringPreferencesKey("push_token")

        /**
         * The prefix constants end with ":" so the appended id stays apart from the name.
         */
        private const val KEY_UNREAD_CHAT_COUNT = "ChatRoom_unreadCount:"
        private const val KEY_CHATROOM_LAST_READ_TIME = "ChatRoom_lastReadTime:"
        private const val KEY_CHATROOM_NICK = "ChatRoom_nick:"
        private const val KEY_SHOULD_RELOAD_APP = "shouldReloadApp"
        private const val KEY_USER_ID = "userId"
        val KEY_NICKNAME = stringPreferencesKey("nickname")
        val KEY_APP_THEME = stringPreferencesKey("app_theme")
        val KEY_PURCHASE_AGREED = booleanPreferencesKey("isPurchaseAgreed")
        val KEY_PURCHASE_ID = stringPreferencesKey("purchase_id")
        val KEY_PURCHASE_PRODUCT_ID = stringPreferencesKey("purchase_product_id")
        val KEY_LAST_UPDATED_FRIENDS_AT = longPreferencesKey("last_updated_friends_at")
        val KEY_BATTERY_GUIDE = booleanPreferencesKey("battery_guide")
        val KEY_SHOW_RECOMMEND_STAR = booleanPreferencesKey("show_recommend_star")
        val KEY_EDITED_FAVORITE_STAR = booleanPreferencesKey("edited_favorite_star")

        val KEY_CURRENT_ARTI_THEME_ID = stringPreferencesKey("arti_theme_id")
        val KEY_DEVICE_UUID = stringPreferencesKey("device_uuid")
        val KEY_FONT_SIZE = stringPreferencesKey("font_size")

        val KEY_MARKETING_AD_EXPIRY_TIME = longPreferencesKey("marketing_ad_expiry_time")
        val KEY_PROFILE_BANNER_EXPERIMENT_GROUP = stringPreferencesKey("experiment_group")

        private const val KEY_IS_PREVIEWED = "isPreviewed"

        val KEY_IS_INSTALL_REFERRER_CHECKED = booleanPreferencesKey("is_install_referrer_checked")

        /**
         * Used as a suffix after "${artiId}_", not as a prefix.
         */
        private const val KEY_CHATROOM_NOTICE_EXPIRY_TIME = "chatroom_notice_expiry_time"
        private const val KEY_IS_ALL_MESSAGES_SAVED = "isAllMessagesSaved:"
        private const val KEY_IS_ONBOARDING_SHOWN = "is_onboarding_shown:"
    }
}
