/*
 * String helpers for an alphanumeric check, phone numbers, placeholders and ISO dates, plus four
 * lazily built regexes exposed under fixed getter names.
 */
package app.text

import app.common.LazyValueFactory
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TextFormats {
    /**
     * Matches only when the text has at least one digit and one ASCII letter anywhere in it.
     */
    val alphanumericPattern = Regex("^.*(?=.*[0-9])(?=.*[a-zA-Z]).*$")

    fun formatPhoneNumber(input: String): String {
        return if (input.length < 4) input else {
            // Greedy groups take up to 3, 4 and 4 digits of the first digit run; other characters
            // are dropped. Example: "01012345678" becomes "010-1234-5678", and "1234" becomes
            // "123-4".
            val m = Regex("(\\d{1,3})?(\\d{1,4})?(\\d{1,4})").find(input)
            if (m != null) {
                val g1 = m.groupValues[1]
                val g2 = m.groupValues[2]
                val g3 = m.groupValues[3]
                val sb = StringBuilder()
                if (g1.isNotEmpty()) sb.append(g1)
                if (g2.isNotEmpty()) sb.append("-$g2")
                if (g3.isNotEmpty()) sb.append("-$g3")
                sb.toString()
            } else input
        }
    }

    fun truncateForCountry(raw: String, phoneCountryCode: String): String {
        val t = stripDashes(raw)
        // KR numbers are dash-formatted and capped at 13 characters; others only have dashes
        // removed and are capped at 20.
        return if (phoneCountryCode == "KR") {
            val p = formatPhoneNumber(t)
            p.substring(0, if (p.length > 13) 13 else p.length)
        } else {
            t.substring(0, if (t.length > 20) 20 else t.length)
        }
    }

    fun stripDashes(x: String): String = x.replace("-", "")

    fun replacePlaceholder(input: String, key: String, value: Any?): String {
        return input.replace("{$key}", value.toString())
    }

    fun parseIsoDateMillis(dateString: String?): Long {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // A null input, a parse error or text in another pattern all yield 0L rather than
            // throwing.
            val date = sdf.parse(dateString!!)
            date?.time ?: 0L
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * Each regex is built by its factory on first read and then reused; Kotlin's lazy is
     * synchronized by default.
     */
    val lazyFirst = lazy(LazyValueFactory(7))
    val lazySecond = lazy(LazyValueFactory(8))
    val lazyThird = lazy(LazyValueFactory(9))
    val lazyFourth = lazy(LazyValueFactory(10))

    // The names HashtagMatchesProvider reads them by.
    val First: Regex get() = lazyFirst.value
    val Second: Regex get() = lazySecond.value
    val Third: Regex get() = lazyThird.value
    val Fourth: Regex get() = lazyFourth.value
}
