/*
 * Stores and reads an encrypted session key in a private shared-preferences file. saveSessionKey
 * writes a seed from the given key, serializes the session key and comma-joined service values to
 * JSON, and encrypts it with AES-GCM under a key from AuthCrypto. It stores the result under the
 * V2 entry and drops the legacy one. loadSessionKey returns the stored string together with its
 * format version: 2 for the V2 entry and 1 for the legacy entry.
 */
package com.sendbird.android.auth.network.session

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.google.gson.JsonObject
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.network.AuthCrypto
import logging.Logger2
import app.dispatch2.SessionKeyInfo
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

internal class SessionKeyPrefs(context: Context) {
    /**
     * Opened lazily, so the preferences file is only read on first access.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(LOCAL_CACHE_NAME, Context.MODE_PRIVATE)
    }

    fun getPreferences(): SharedPreferences = preferences.value

    /**
     * V2 is checked first. If V2 exists but is empty, this returns null without falling back to
     * the legacy entry.
     */
    fun loadSessionKey(): Pair<String, Int>? {
        return when {
            preferences.value.contains(PREFERENCE_KEY_SESSION_KEY_V2) -> {
                val saved = preferences.value.getString(PREFERENCE_KEY_SESSION_KEY_V2, null)
                if (!saved.isNullOrEmpty()) {
                    Pair(saved, 2)
                } else {
                    null
                }
            }
            preferences.value.contains(PREFERENCE_KEY_SESSION_KEY) -> {
                val saved = preferences.value.getString(PREFERENCE_KEY_SESSION_KEY, null)
                if (!saved.isNullOrEmpty()) {
                    Pair(saved, 1)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    companion object {
        private const val LOCAL_CACHE_NAME = "com.sendbird.sdk.messaging.keystore"
        private const val PREFERENCE_KEY_SEED = "PREFERENCE_KEY_SEED"
        private const val PREFERENCE_KEY_SESSION_KEY = "PREFERENCE_KEY_SESSION_KEY"
        private const val PREFERENCE_KEY_SESSION_KEY_V2 = "PREFERENCE_KEY_SESSION_KEY_V2"

        fun saveSessionKey(
            sessionKeyInfo: SessionKeyInfo,
            sessionKeyPrefs: SessionKeyPrefs,
            key: String
        ) {
            try {
                // The seed is the Base64 of the key argument (Session passes the user id). It is
                // saved on its own before encryption, so it stays stored even if a later step
                // throws.
                val seed = Base64.encodeToString(key.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                sessionKeyPrefs.getPreferences().edit().putString(PREFERENCE_KEY_SEED, seed).apply()

                val data = JsonObject().apply {
                    addProperty("session_key", sessionKeyInfo.sessionKey)
                    addProperty("services", sessionKeyInfo.services.joinToString(",", transform = ServiceToValue))
                }
                var dataStr = data.toString()

                // The JSON text of an object is never empty, so this branch runs on every save.
                if (!TextUtils.isEmpty(dataStr)) {
                    val symmetricKey = AuthCrypto.deriveKey(seed)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, symmetricKey, IvParameterSpec(AuthCrypto.iv))
                    dataStr = Base64.encodeToString(cipher.doFinal(dataStr.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
                }

                // Writing V2 and removing the legacy entry in one edit keeps both from surviving a
                // single save.
                sessionKeyPrefs.getPreferences().edit()
                    .putString(PREFERENCE_KEY_SESSION_KEY_V2, dataStr)
                    .remove(PREFERENCE_KEY_SESSION_KEY)
                    .apply()
            } catch (e: Exception) {
                // Errors are only logged. The caller cannot tell that saving failed.
                val tag: PredefinedTag = Logger2.defaultTag
                Logger2.log(tag.tag(), AuthInternalLogLevel.ERROR, Logger2.stringifyStackTrace(e))
            }
        }
    }
}
