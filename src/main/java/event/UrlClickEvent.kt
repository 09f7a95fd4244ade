package event

/** A terms row was tapped: its page at [url] opens. */
data class UrlClickEvent(val url: String)
