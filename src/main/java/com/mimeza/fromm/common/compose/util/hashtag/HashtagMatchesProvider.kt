/*
 * Finds hashtag matches in text. The content goes through three TextFormats replacements, each
 * character cluster the validator rejects becomes a space, and the matches of TextFormats.Third
 * that pass a per-match filter are returned. A failure while preparing the text yields an empty
 * sequence. A failure inside the filter drops only that match.
 */
package com.mimeza.fromm.common.compose.util.hashtag

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ItemKeyProvider
import predicate.CodePointPredicate
import app.text.TextFormats
import validation.CodePointValidator
import java.text.BreakIterator

class HashtagMatchesProvider(
    private val validator: CodePointValidator
) {
    fun provide(content: String) = runCatching {
        val pattern0 = TextFormats.First.replace(content, ItemKeyProvider(20))
        val pattern1 = TextFormats.Second.replace(pattern0, ItemKeyProvider(21))
        val pattern2 = normalizeText(TextFormats.Fourth.replace(pattern1, ItemKeyProvider(22)))
        val escapeMatch = ae.r_2.r0(pattern2, "# ", "  ")
        // The sequence is lazy, so matches are found and filtered only as the caller iterates it.
        TextFormats.Third.findAll(escapeMatch).filter { match ->
            runCatching {
                val tag = ae.k_2.O0(match.value, "#")
                // An empty O0 result keeps the match. A non-empty one must not be rejected by H0,
                // must hold only validator-accepted code points, and must be at most 100 UTF-16
                // chars, so a supplementary character counts as two.
                if (tag.isEmpty()) return@runCatching true
                if (ae.k_2.H0(tag)) return@runCatching false
                val codePoints = tag.codePoints()
                val isMatch = codePoints.allMatch(CodePointPredicate(validator))
                isMatch && tag.length <= 100
            }.getOrDefault(false)
        }
    }.getOrElse { emptySequence() }

    /**
     * Walks the input by BreakIterator character boundaries and keeps a cluster only if every code
     * point in it passes the validator. Otherwise the whole cluster becomes one space, so a base
     * letter plus a rejected combining mark yields one space, not two.
     */
    private fun normalizeText(input: String): String {
        fun normalizeCodePoint(codePoint: String): String {
            val codePoints = codePoint.codePoints()
            return if (codePoints.allMatch(CodePointPredicate(validator))) codePoint else " "
        }

        val result = StringBuilder()
        val characterIterator = BreakIterator.getCharacterInstance()
        characterIterator.setText(input)

        // For empty input, next() returns DONE at once and the result is empty.
        var start = characterIterator.first()
        var end = characterIterator.next()

        while (end != BreakIterator.DONE) {
            result.append(normalizeCodePoint(input.substring(start, end)))
            start = end
            end = characterIterator.next()
        }

        return result.toString()
    }
}
