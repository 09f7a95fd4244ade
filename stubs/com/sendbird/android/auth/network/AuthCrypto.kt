// Stand-in: the chat SDK's key derivation for the stored session key (not in the tree, not
// served): an AES key from the SHA-256 of the seed, and the IV the cipher is started with.
package com.sendbird.android.auth.network

import java.security.MessageDigest
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

internal object AuthCrypto {
    @JvmField val iv: ByteArray = ByteArray(12)

    @JvmStatic
    fun deriveKey(seed: String): SecretKey =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(seed.toByteArray(Charsets.UTF_8)), "AES")
}
