/*
 * Finds the hashtag the cursor sits right after and passes it to a callback, or passes null when
 * the field is unfocused or no tag qualifies.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.runtime.MutableState
import hashtag.HashtagMatch

private fun reportFocusedHashtag(
        isFocused: MutableState<Boolean>,
        matches: Sequence<MatchResult>,
        selectionStartAt: Int,
        selectionEndAt: Int,
        onFocusedHashtag: (HashtagMatch?) -> Unit,
) {
    val currentMatch =
            if (!isFocused.value) {
                null
            } else {
                val start = selectionStartAt
                val end = selectionEndAt - 1
                val matchAt =
                        matches.firstOrNull { match ->
                            start in match.range || end in match.range
                        }

                // A match counts only when the cursor is collapsed just past its last character.
                // For a tag at 3..7 with the cursor at 8, end is 7 and lies in the range, and both
                // start-1 and end equal 7.
                val focusedMatch =
                    matchAt?.takeIf {
                        (selectionStartAt - 1) == it.range.last &&
                                end == it.range.last
                    }
                focusedMatch?.let {
                    // Tag text without its leading '#', or null if it can't be read
                    HashtagMatch(
                            runCatching { it.value.removePrefix("#").lowercase() }.getOrNull(),
                            it.range
                    )
                }
            }
    onFocusedHashtag(currentMatch)
}
