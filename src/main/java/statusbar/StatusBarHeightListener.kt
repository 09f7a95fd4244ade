package statusbar

/** A view that takes the status bar's height as its own. */
interface StatusBarHeightListener {
    fun setHeight(height: Int)
}
