package callback

/** An input view told when its text field gains or loses focus. */
interface InputFocusCallback {
    fun onInputFocusLost(hasFocus: Boolean)
}
