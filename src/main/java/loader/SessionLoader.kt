package loader

import android.util.Base64
import com.google.gson.JsonParser
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.network.AuthCrypto
import com.sendbird.android.auth.network.session.Session
import com.sendbird.android.auth.network.session.SessionKeyPrefs
import app.dispatch2.SessionKeyInfo
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

internal object SessionLoader {
    /**
     * The user's session as SessionKeyPrefs.saveSessionKey left it: format 2 is the encrypted JSON
     * (key derived from the user id, so another user's key does not open), format 1 the older plain
     * chat key. Nothing saved, or nothing readable, gives a session without a key.
     */
    fun loadSession(userId: String, prefs: SessionKeyPrefs): Session {
        val info = try {
            prefs.loadSessionKey()?.let { (saved, format) ->
                if (format == 1) {
                    SessionKeyInfo(saved, listOf(Service.Chat))
                } else {
                    val seed = Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, AuthCrypto.deriveKey(seed), IvParameterSpec(AuthCrypto.iv))
                    val json = JsonParser.parseString(String(cipher.doFinal(Base64.decode(saved, Base64.NO_WRAP)), Charsets.UTF_8)).asJsonObject
                    SessionKeyInfo(json.get("session_key").asString, json.get("services").asString.split(",").mapNotNull { Service.from(it) })
                }
            }
        } catch (e: Exception) {
            null
        }
        return Session(userId, info, prefs)
    }
}
