package hashtag

/** The hashtag under the cursor: its text without '#' (lower case), and where it stands. */
data class HashtagMatch(val tag: String?, val range: IntRange)
