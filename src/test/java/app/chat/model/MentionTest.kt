/*
 * Checks how Mention builds its text: where the nick goes into the content, how an emoticon's base
 * URL prefixes it, when a translation with the nick exists, and that translation need follows the
 * mentioned message. All cases share one mentioned message and one emoticon, and the helper fills
 * the remaining constructor arguments with fixed values.
 */
package app.chat.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class MentionTest {
    private val mentioned = MentionedMessage("m0", "u1", "hello", null, isDeleted = false, isReported = false, emoticonItem = null)
    private val emoticon = EmoticonItem("e1", "p1", "img", null, isAnimated = false, displayOrder = 0)

    private fun mention(content: String, hasNick: Boolean, translated: Map<String, String>? = null, emoticonItem: EmoticonItem? = null) =
        Mention("m1", "room", Date(0), null, null, content, hasNick, translated, mentioned, emoticonItem)

    @Test
    fun nickIsPrependedOrPutInPlaceOfThePlaceholder() {
        // With hasNick the nick goes straight before the content with no space: "Ann" + "hi" gives
        // "Annhi".
        assertEquals("Annhi", mention("hi", hasNick = true).formatWithNick("Ann", null))
        // Without hasNick the "@@@" placeholder is replaced by the nick.
        assertEquals("hi Ann!", mention("hi @@@!", hasNick = false).formatWithNick("Ann", null))
        // Empty content falls back to the emoticon text passed in.
        assertEquals("smile", mention("", hasNick = false).formatWithNick("Ann", null, emoticonContent = "smile"))
    }

    @Test
    fun anEmoticonPrefixesTheBaseUrlOnlyToNonEmptyContent() {
        // With an emoticon item, non-empty content is prefixed by the base URL "u" and a space.
        assertEquals("u hi", mention("hi", hasNick = false, emoticonItem = emoticon).formatWithNick("Ann", "u"))
        // Empty content gets no prefix and stays empty.
        assertEquals("", mention("", hasNick = false, emoticonItem = emoticon).formatWithNick("Ann", "u"))
    }

    @Test
    fun translationWithNickNeedsATranslationForTheLanguage() {
        val m = mention("@@@ hi", hasNick = false, translated = mapOf("ko" to "@@@ 안녕"))
        assertEquals("Ann 안녕", m.getTranslatedWithNick("Ann", "ko"))
        // Only "ko" has a translation, so "ja" and a null language both give null.
        assertNull(m.getTranslatedWithNick("Ann", "ja"))
        assertNull(m.getTranslatedWithNick("Ann", null))
    }

    @Test
    fun onlyTheMentionedMessageDecidesWhetherTranslationIsNeeded() {
        assertTrue(mention("x", hasNick = false).needsTranslation("ko", translationNeeded = true))
        assertFalse(mention("x", hasNick = false).needsTranslation("ko", translationNeeded = false))
        val deleted = Mention("m1", "room", Date(0), null, null, "x", false, null, mentioned.copy(isDeleted = true), null)
        // A deleted mentioned message needs no translation even when one is asked for.
        assertFalse(deleted.needsTranslation("ko", translationNeeded = true))
    }
}
