/*
 * Keeps the app's local session and settings values in three stores: a plain SharedPreferences, an
 * encrypted SharedPreferences, and a Preferences DataStore for typed keys. In the shown code, only
 * the login key and local auth are written to the encrypted one. The synchronous getters and
 * setters use the two SharedPreferences. The suspend ones go through readValue and storeValue on
 * the DataStore, and each call passes its own default. Per-room and per-type values use keys built
 * at call time by joining a constant prefix with an id, needMigrated and migrate shift old entries
 * out of the plain file, and clear wipes all three stores.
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
 * All three stores are injected and the class keeps no other state, so two instances over the same
 * stores read and write the same values.
 */
class FanSessionPreferenceDataSource(
    private val preferences: SharedPreferences,
    private val encryptedPreferences: SharedPreferences,
    private val dataStore: DataStore<Preferences>
) {
	// Moves the login key from the plain preferences into the encrypted ones and drops the plain local auth.
	fun migrate() {
		// A missing plain login key is read as null here, and that null is what the next line
		// writes.
		val loginKey = preferences.getString(KEY_LOGIN_KEY, null)
		// Each apply() updates the in-memory map at once and writes to disk in the background, so
		// later reads in this process already see the moved key.
		encryptedPreferences.edit().putString(KEY_LOGIN_KEY, loginKey).apply()
		preferences.edit().remove(KEY_LOGIN_KEY).apply()
		// Local auth is not copied, only removed from the plain file; localAuth reads the
		// encrypted file alone, so it stays null until setLocalAuth is called again.
		preferences.edit().remove(KEY_LOCAL_AUTH).apply()
	}

	/**
	 * True when the plain file still holds one of the old entries while the encrypted file lacks
	 * the other one. For example, a plain login_key with no encrypted localAuth gives true, and
	 * when neither plain key exists the result is false.
	 */
	fun needMigrated(): Boolean =
		(preferences.contains(KEY_LOCAL_AUTH) && !encryptedPreferences.contains(KEY_LOGIN_KEY)) ||
			(preferences.contains(KEY_LOGIN_KEY) && !encryptedPreferences.contains(KEY_LOCAL_AUTH))

	fun saveRefreshToken(token: String) {
		preferences.edit().putString(KEY_REFRESH_TOKEN, token).apply()
	}

	fun saveEmail(email: String) {
		preferences.edit().putString(KEY_ID, email).apply()
	}

	fun saveLoginKey(loginKey: String) {
		encryptedPreferences.edit().putString(KEY_LOGIN_KEY, loginKey).apply()
	}

	fun setUserId(userId: String) {
		preferences.edit().putString(KEY_USER_ID, userId).apply()
	}

	/**
	 * Each of these getters passes an empty default and maps a null result to an empty string, so
	 * callers never get null and an unset value reads the same as an empty one.
	 */
	val refreshToken: String
		get() = preferences.getString(KEY_REFRESH_TOKEN, "") ?: ""

	val email: String
		get() = preferences.getString(KEY_ID, "") ?: ""

	val loginKey: String
		get() = encryptedPreferences.getString(KEY_LOGIN_KEY, "") ?: ""

	val userId: String
		get() = preferences.getString(KEY_USER_ID, "") ?: ""

	fun saveIsPreviewed(isPreviewed: Boolean) {
		preferences.edit().putBoolean(KEY_IS_PREVIEWED, isPreviewed).apply()
	}

	/**
	 * The default is true, so a fresh install counts as previewed until saveIsPreviewed(false) is
	 * called.
	 */
	val isPreviewed: Boolean
		get() = preferences.getBoolean(KEY_IS_PREVIEWED, true)

	fun setLocalAuth(localAuth: LocalAuthDataModel) {
		encryptedPreferences.edit().putString(KEY_LOCAL_AUTH, localAuth.toJson()).apply()
	}

	val localAuth: LocalAuthDataModel?
		get() {
			// Null is returned only when nothing is stored under localAuth in the encrypted file;
			// turning the JSON back into a model is left to toLocalAuthDataModel.
			val localAuthJsonString = encryptedPreferences.getString(KEY_LOCAL_AUTH, null)
			return if (localAuthJsonString != null) {
				localAuthJsonString.toLocalAuthDataModel()
			} else {
				null
			}
		}

	/**
	 * The String constants name SharedPreferences entries, key prefixes or DataStore key names.
	 * The PreferencesKey values are DataStore keys that are also visible outside this class.
	 */
	companion object {
		private const val KEY_REFRESH_TOKEN = "refreshToken"
		private const val KEY_ID = "id"
		private const val KEY_IS_PREVIEWED = "isPreviewed"
		private const val KEY_LOCAL_AUTH = "localAuth"
		private const val KEY_USER_ID = "userId"
		private const val KEY_LOGIN_KEY = "login_key"

		val KEY_APP_THEME = stringPreferencesKey("app_theme")
		val KEY_DEVICE_UUID = stringPreferencesKey("device_uuid")
		val KEY_PUSH_TOKEN = stringPreferencesKey("push_token")
		val KEY_PURCHASE_AGREED = booleanPreferencesKey("isPurchaseAgreed")
		val KEY_NICKNAME = stringPreferencesKey("nickname")
		val KEY_LAST_UPDATED_FRIENDS_AT =
			longPreferencesKey("last_updated_friends_at")
		val KEY_BATTERY_GUIDE = booleanPreferencesKey("battery_guide")
		val KEY_SHOW_RECOMMEND_STAR = booleanPreferencesKey("show_recommend_star")
		val KEY_EDITED_FAVORITE_STAR = booleanPreferencesKey("edited_favorite_star")
		val KEY_CURRENT_ARTI_THEME_ID = stringPreferencesKey("arti_theme_id")
		val KEY_MARKETING_AD_EXPIRY_TIME = longPreferencesKey("marketing_ad_expiry_time")
		val KEY_FONT_SIZE = stringPreferencesKey("font_size")
		val KEY_IS_INSTALL_REFERRER_CHECKED =
			booleanPreferencesKey("is_install_referrer_checked")
		val KEY_PUSH_MQTT_TOKEN = stringPreferencesKey("push_mqtt_token")
		val KEY_PUSH_MQTT_TOPIC = stringPreferencesKey("push_mqtt_topic")
		val KEY_CHAT_DISCONNECTED_TIME = longPreferencesKey("chat_disconnected_time")

		/**
		 * The prefixes ending in a colon are joined directly with an id or type; for example, type
		 * "chat" gives the key "is_onboarding_shown:chat".
		 */
		private const val KEY_IS_ONBOARDING_SHOWN = "is_onboarding_shown:"

		private const val KEY_CHATROOM_LAST_READ_TIME = "ChatRoom_lastReadTime:"

		private const val KEY_CHATROOM_NICK = "ChatRoom_nick:"

		private const val KEY_UNREAD_CHAT_COUNT = "ChatRoom_unreadCount:"

		private const val KEY_IS_ALL_MESSAGES_SAVED = "isAllMessagesSaved:"

		private const val KEY_CHATROOM_NOTICE_EXPIRY_TIME = "chatroom_notice_expiry_time"

		private const val KEY_SHOULD_RELOAD_APP = "shouldReloadApp"

		val KEY_PURCHASE_PRODUCT_ID = stringPreferencesKey("purchase_product_id")

		private const val KEY_IS_BATCH_TRANSLATION_INFO_SHOWN =
			"is_batch_translation_info_shown"

		val KEY_PURCHASE_ID = stringPreferencesKey("purchase_id")
	}

	/**
	 * Here the id comes first, so artiId "a1" gives the key "a1_chatroom_notice_expiry_time",
	 * unlike the colon prefixes, which put the id last.
	 */
	private fun getChatRoomNoticeKey(artiId: String) =
		longPreferencesKey("${artiId}_$KEY_CHATROOM_NOTICE_EXPIRY_TIME")

	suspend fun isInstallReferrerChecked(): Boolean {
		return dataStore.readValue(KEY_IS_INSTALL_REFERRER_CHECKED, false)
	}

	suspend fun setInstallReferrerChecked() {
		dataStore.storeValue(true, KEY_IS_INSTALL_REFERRER_CHECKED)
	}

	suspend fun getFontSize(): String {
		return dataStore.readValue(KEY_FONT_SIZE, "")
	}

	suspend fun setFontSize(value: String) {
		dataStore.storeValue(value, KEY_FONT_SIZE)
	}

	suspend fun setMarketingAdExpiryTime(value: Long) {
		dataStore.storeValue(value, KEY_MARKETING_AD_EXPIRY_TIME)
	}

	suspend fun getMarketingAdExpiryTime(): Long {
		return dataStore.readValue(KEY_MARKETING_AD_EXPIRY_TIME, 0L)
	}

	suspend fun getAppTheme(): String {
		// An unset theme is read with "system" passed as the default.
		return dataStore.readValue(KEY_APP_THEME, "system")
	}

	suspend fun setAppTheme(value: String) {
		dataStore.storeValue(value, KEY_APP_THEME)
	}

	suspend fun setDeviceUuid(uuid: String) {
		dataStore.storeValue(uuid, KEY_DEVICE_UUID)
	}

	suspend fun getDeviceUuid(): String {
		return dataStore.readValue(KEY_DEVICE_UUID, "")
	}

	suspend fun setPushToken(token: String) {
		dataStore.storeValue(token, KEY_PUSH_TOKEN)
	}

	suspend fun getPushToken(): String {
		return dataStore.readValue(KEY_PUSH_TOKEN, "")
	}

	suspend fun setPurchaseAgreed(value: Boolean) {
		dataStore.storeValue(value, KEY_PURCHASE_AGREED)
	}

	suspend fun getPurchaseAgreed(): Boolean {
		return dataStore.readValue(KEY_PURCHASE_AGREED, false)
	}

	suspend fun getLastUpdatedFriendsAt(): Long {
		return dataStore.readValue(KEY_LAST_UPDATED_FRIENDS_AT, 0L)
	}

	suspend fun setLastUpdatedFriendsAt(time: Long) {
		dataStore.storeValue(time, KEY_LAST_UPDATED_FRIENDS_AT)
	}

	suspend fun getBatteryGuideShown(): Boolean {
		return dataStore.readValue(KEY_BATTERY_GUIDE, false)
	}

	suspend fun setBatteryGuideShown(value: Boolean) {
		dataStore.storeValue(value, KEY_BATTERY_GUIDE)
	}

	suspend fun setShowRecommendStar(value: Boolean) {
		dataStore.storeValue(value, KEY_SHOW_RECOMMEND_STAR)
	}

	suspend fun setEditedFavoriteStarShown(value: Boolean) {
		dataStore.storeValue(value, KEY_EDITED_FAVORITE_STAR)
	}

	suspend fun getEditedFavoriteStarShown(): Boolean {
		return dataStore.readValue(KEY_EDITED_FAVORITE_STAR, false)
	}

	suspend fun getShowRecommendStar(): Boolean {
		// Unlike the other star flags, this one passes true as its default.
		return dataStore.readValue(KEY_SHOW_RECOMMEND_STAR, true)
	}

	suspend fun setAppliedArtiThemeId(id: String) {
		dataStore.storeValue(id, KEY_CURRENT_ARTI_THEME_ID)
	}

	suspend fun getAppliedArtiThemeId(): String {
		return dataStore.readValue(KEY_CURRENT_ARTI_THEME_ID, "")
	}

	/**
	 * This stores an empty string instead of removing the key; that is the same value
	 * getAppliedArtiThemeId passes as its default.
	 */
	suspend fun removeAppliedArtiTheme() {
		dataStore.storeValue("", KEY_CURRENT_ARTI_THEME_ID)
	}

	suspend fun setIsOnboardingShown(type: String, value: Boolean) {
		dataStore.storeValue(value, booleanPreferencesKey("$KEY_IS_ONBOARDING_SHOWN$type"))
	}

	suspend fun getIsOnboardingShown(type: String): Boolean {
		return dataStore.readValue(booleanPreferencesKey("$KEY_IS_ONBOARDING_SHOWN$type"), false)
	}

	/**
	 * These per-room values live in the plain SharedPreferences and are read synchronously, while
	 * the notice expiry and saved-messages flags further down go through the DataStore.
	 */
	fun getChatRoomLastReadTime(hostChatRoomId: String): Long {
		return preferences.getLong("$KEY_CHATROOM_LAST_READ_TIME$hostChatRoomId", 0L)
	}

	fun saveChatRoomLastReadTime(hostChatRoomId: String, value: Long) {
		preferences.edit().putLong("$KEY_CHATROOM_LAST_READ_TIME$hostChatRoomId", value).apply()
	}

	fun getChatRoomNickname(hostChatRoomId: String): String {
		return preferences.getString("$KEY_CHATROOM_NICK$hostChatRoomId", "") ?: ""
	}

	/**
	 * The key is the same prefix plus the given id, so a value saved here is only found by
	 * getChatRoomNickname when both calls use the same id.
	 */
	fun saveChatRoomNick(starId: String, value: String) {
		preferences.edit().putString("$KEY_CHATROOM_NICK$starId", value).apply()
	}

	fun getUnreadChatCount(hostChatRoomId: String): Int {
		return preferences.getInt("$KEY_UNREAD_CHAT_COUNT$hostChatRoomId", 0)
	}

	fun saveUnreadChatCount(hostChatRoomId: String, value: Int) {
		preferences.edit().putInt("$KEY_UNREAD_CHAT_COUNT$hostChatRoomId", value).apply()
	}

	suspend fun getChatRoomNoticeExpiryTime(artiId: String): Long {
		return dataStore.readValue(getChatRoomNoticeKey(artiId), 0L)
	}

	suspend fun setChatRoomNoticeExpiryTime(artiId: String, time: Long) {
		dataStore.storeValue(time, getChatRoomNoticeKey(artiId))
	}

	suspend fun getIsAllMessagesSaved(hostChatRoomId: String): Boolean {
		return dataStore.readValue(
			booleanPreferencesKey("$KEY_IS_ALL_MESSAGES_SAVED$hostChatRoomId"),
			false
		)
	}

	suspend fun setIsAllMessagesSaved(hostChatRoomId: String, value: Boolean) {
		dataStore.storeValue(
			value,
			booleanPreferencesKey("$KEY_IS_ALL_MESSAGES_SAVED$hostChatRoomId")
		)
	}

	/**
	 * This flag is kept in plain SharedPreferences, so it can be read and written without a
	 * coroutine.
	 */
	fun saveShouldReloadApp(value: Boolean) {
		preferences.edit().putBoolean(KEY_SHOULD_RELOAD_APP, value).apply()
	}

	fun getShouldReloadApp(): Boolean {
		return preferences.getBoolean(KEY_SHOULD_RELOAD_APP, false)
	}

	suspend fun getPurchaseId(): String {
		return dataStore.readValue(KEY_PURCHASE_ID, "")
	}

	suspend fun setPurchaseId(value: String) {
		dataStore.storeValue(value, KEY_PURCHASE_ID)
	}

	suspend fun getPurchaseProductId(): String {
		return dataStore.readValue(KEY_PURCHASE_PRODUCT_ID, "")
	}

	suspend fun setPurchaseProductId(productId: String) {
		dataStore.storeValue(productId, KEY_PURCHASE_PRODUCT_ID)
	}

	/**
	 * True is passed as the default, so the info counts as shown until
	 * setIsBatchTranslationInfoShown stores false.
	 */
	suspend fun isBatchTranslationInfoShown(): Boolean {
		return dataStore.readValue(booleanPreferencesKey(KEY_IS_BATCH_TRANSLATION_INFO_SHOWN), true)
	}

	suspend fun setIsBatchTranslationInfoShown(value: Boolean) {
		dataStore.storeValue(value, booleanPreferencesKey(KEY_IS_BATCH_TRANSLATION_INFO_SHOWN))
	}

	suspend fun setPushMqttToken(token: String) {
		dataStore.storeValue(token, KEY_PUSH_MQTT_TOKEN)
	}

	suspend fun getPushMqttToken(): String {
		return dataStore.readValue(KEY_PUSH_MQTT_TOKEN, "")
	}

	suspend fun setPushMqttTopic(topic: String) {
		dataStore.storeValue(topic, KEY_PUSH_MQTT_TOPIC)
	}

	suspend fun getPushMqttTopic(): String {
		return dataStore.readValue(KEY_PUSH_MQTT_TOPIC, "")
	}

	/**
	 * The nullable Long is passed straight to storeValue. The getter uses readValueOrNull, so an
	 * unset time can come back as null rather than as a default number.
	 */
	suspend fun setChatDisconnectedTime(time: Long?) {
		dataStore.storeValue(time, KEY_CHAT_DISCONNECTED_TIME)
	}

	suspend fun getChatDisconnectedTime(): Long? {
		return dataStore.readValueOrNull(KEY_CHAT_DISCONNECTED_TIME)
	}

	/**
	 * Both SharedPreferences clears are applied in the background, while the DataStore edit
	 * suspends until its write is done. Device UUID, push tokens and purchase ids are wiped along
	 * with the session.
	 */
	suspend fun clear() {
		preferences.edit().clear().apply()
		encryptedPreferences.edit().clear().apply()
		dataStore.edit { it.clear() }
	}
}
