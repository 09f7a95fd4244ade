/*
 * Converts text to and from lowercase-hex AES-CBC ciphertext with PKCS7 padding, using the first
 * 32 characters of a string as the key. decrypt parses the hex that encrypt emits, so the two
 * round-trip when piv starts with the key's first 16 characters. decrypt turns every failure into
 * an empty string, while encrypt lets exceptions reach the caller.
 */
package app.crypto

import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesHelper {
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        val hexArray = "0123456789ABCDEF"
        for (j in bytes.indices) {
            // Masking with 0xFF maps the byte to 0..255, so -85 becomes 171, which splits into
            // nibbles 10 and 11, written "AB" and then lowercased to "ab".
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars).lowercase(Locale.US)
    }

    @JvmStatic
    fun decrypt(text: String, pSecretKey: String): String {
        return try {
            // The IV is the first 16 characters of the secret key
            val iv = pSecretKey.slice(0..15)
            // slice(0..31) needs at least 32 characters; a shorter key throws, and the catch below
            // returns the empty string.
            val key = pSecretKey.slice(0..31)

            val cp = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val keySpec = SecretKeySpec(key.toByteArray(), "AES")
            val ivSpec = IvParameterSpec(iv.toByteArray())
            cp.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

            val length = text.length
            val byteStr = ByteArray(length / 2)
            var i = 0
            while (i < length) {
                // Each pair of hex digits makes one byte, so "0aff" yields 0x0A and 0xFF;
                // odd-length text throws on text[i + 1], and the call returns the empty string.
                byteStr[i / 2] =
                    ((Character.digit(text[i], 16) shl 4) + Character.digit(text[i + 1], 16)).toByte()
                i += 2
            }

            String(cp.doFinal(byteStr), StandardCharsets.UTF_8)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    fun encrypt(text: String, pSecretKey: String, piv: String): String {
        val vector = piv.slice(0..15)
        val key = pSecretKey.slice(0..31)

        val cp = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val keySpec = SecretKeySpec(key.toByteArray(), "AES")
        val ivSpec = IvParameterSpec(vector.toByteArray())
        cp.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

        val encrypted = cp.doFinal(text.toByteArray())
        return toHex(encrypted)
    }
}
