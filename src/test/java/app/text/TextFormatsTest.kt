/*
 * Checks phone number cutting and dashing by country, the letter-and-digit password pattern, UTC
 * ISO date parsing and placeholder replacement.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Phone input and password rules of TextFormats (the push parsers use its UTC date parsing).
class TextFormatsTest {
    @Test
    fun koreanNumbersAreDashedAndCutAtThirteen() {
        assertEquals("010-1234-5678", TextFormats.truncateForCountry("01012345678", "KR"))
        // Dashed input longer than thirteen characters ends as the thirteen-character 3-4-4 form.
        assertEquals("010-1234-5678", TextFormats.truncateForCountry("010-1234-56789", "KR"))
        // A three-digit number comes back without a dash.
        assertEquals("010", TextFormats.formatPhoneNumber("010"))
    }

    @Test
    fun otherCountriesKeepTwentyDigitsWithoutDashes() {
        // The dashes are removed and the 22 digits are cut to the first 20.
        assertEquals("12345678901234567890", TextFormats.truncateForCountry("1234-5678-9012-3456-7890-12", "US"))
    }

    @Test
    fun passwordsNeedALetterAndADigit() {
        assertTrue(TextFormats.alphanumericPattern.matches("abc123"))
        assertFalse(TextFormats.alphanumericPattern.matches("abcdef"))
        assertFalse(TextFormats.alphanumericPattern.matches("123456"))
    }

    @Test
    fun isoDatesParseAsUtcAndBadOnesGiveZero() {
        assertEquals(0L, TextFormats.parseIsoDateMillis("1970-01-01T00:00:00.000Z"))
        assertEquals(1500L, TextFormats.parseIsoDateMillis("1970-01-01T00:00:01.500Z"))
        // Null input gives 0, the same value as the epoch itself.
        assertEquals(0L, TextFormats.parseIsoDateMillis(null))
        assertEquals("Hi Ann", TextFormats.replacePlaceholder("Hi {name}", "name", "Ann"))
    }
}
