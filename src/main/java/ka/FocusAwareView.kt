package ka

/** An input view told when its text field gains or loses focus. */
interface FocusAwareView {
    fun onFocusChanged(isFocused: Boolean)
}
