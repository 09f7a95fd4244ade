// Stand-in for Firebase Auth (not served here): signing in with a custom token makes its user the
// current user of that app's auth; the uid is the token's "uid" claim (a JWT) or the token itself.
// Only the members the app calls.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val parts = token.split('.')
        val uid = if (parts.size == 3) {
            runCatching { JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE))).getString("uid") }
                .getOrElse { return Tasks.forException(it as? Exception ?: Exception(it)) }
        } else token
        if (uid.isEmpty()) return Tasks.forException(IllegalArgumentException("empty custom token"))
        currentUser = FirebaseUser(uid)
        return Tasks.forResult(AuthResult(currentUser))
    }

    fun signOut() { currentUser = null }

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()
        @JvmStatic fun getInstance(): FirebaseAuth = getInstance(FirebaseApp.DEFAULT_APP_NAME)
        @JvmStatic fun getInstance(app: FirebaseApp): FirebaseAuth = getInstance(app.name)
        @Synchronized private fun getInstance(name: String) = instances.getOrPut(name) { FirebaseAuth() }
    }
}
