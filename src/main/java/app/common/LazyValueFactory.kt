package app.common

import android.util.Patterns

/**
 * Builds TextFormats' lazy hashtag regexes, chosen by id (its only caller). HashtagMatchesProvider
 * blanks links (7), e-mail addresses (8) and mentions (10) out of a text, then finds the tags (9).
 */
class LazyValueFactory(private val id: Int) : () -> Regex {
    override fun invoke(): Regex = when (id) {
        7 -> Regex(Patterns.WEB_URL.pattern())
        8 -> Regex(Patterns.EMAIL_ADDRESS.pattern())
        9 -> Regex("#[^\\s#]+")
        10 -> Regex("@[^\\s@]+")
        else -> throw IllegalArgumentException("no lazy value $id")
    }
}
