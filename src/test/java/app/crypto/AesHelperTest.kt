/*
 * Checks AesHelper's round trip, its empty answer for a wrong key, and its hex encoding.
 */
package app.crypto

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric the Conscrypt provider serves "AES/CBC/PKCS7Padding", as on a device.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AesHelperTest {
    private val key = "0123456789abcdef0123456789abcdefXYZ"

    @Test
    fun encryptThenDecryptWithTheKeyAsIvGivesTheTextBack() {
        val hex = AesHelper.encrypt("hello chat", key, key)
        // The ten bytes of text pad to one 16-byte AES block, which makes 32 lowercase hex digits.
        assertTrue(hex.matches(Regex("[0-9a-f]{32}")))
        assertEquals("hello chat", AesHelper.decrypt(hex, key))
    }

    @Test
    fun decryptWithAnotherKeyAnswersEmpty() {
        val hex = AesHelper.encrypt("hello chat", key, key)
        // Decrypting with the wrong key fails, and decrypt reports that as an empty string instead
        // of throwing.
        assertEquals("", AesHelper.decrypt(hex, "fedcba9876543210fedcba9876543210"))
    }

    @Test
    fun toHexWritesTwoLowerCaseDigitsPerByte() {
        // 0 gives "00", -1 (0xff unsigned) gives "ff", and 10 gives "0a".
        assertEquals("00ff0a", AesHelper.toHex(byteArrayOf(0, -1, 10)))
    }
}
