package state

/**
 * What the older chat's nickname field shows (ChatNicknameViewModel.textLengthFlow): the room's
 * nickname as loaded, an empty field, the typed length, the forbidden words marked in the text,
 * or the first edit after such an error.
 */
sealed interface NicknameInputState {
    /** The screen opened: the field shows the room's current nickname. */
    data object Initial : NicknameInputState

    /** The field is empty: the done button hides. */
    data object EmptyTextLength : NicknameInputState

    /** The first edit after an error: the error stays until the next one. */
    data object ErrorCleared : NicknameInputState

    /** [count] characters are typed (UTF-16 units). */
    data class NicknameInputCount(val count: Int) : NicknameInputState

    /** The server named forbidden words: [html] is the typed text with them marked. */
    data class NicknameInputError(val html: String) : NicknameInputState

    companion object {
        /** [text] with each of [words] marked (HTML-escaped, matched ignoring case). */
        fun markForbidden(text: String, words: List<String>): String {
            val escaped = android.text.TextUtils.htmlEncode(text)
            return words.filter { it.isNotEmpty() }.fold(escaped) { html, word ->
                html.replace(Regex(Regex.escape(android.text.TextUtils.htmlEncode(word)), RegexOption.IGNORE_CASE)) {
                    "<font color='#FF3B30'>${it.value}</font>"
                }
            }
        }
    }
}
