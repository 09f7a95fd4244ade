package insets

import statusbar.StatusBarHeightListener

/** Keeps the attached status bar views and hands each the current status bar height. */
class StatusBarRegistry {
    val views = mutableListOf<StatusBarHeightListener>()

    var height = 0
        set(value) {
            field = value
            views.forEach { it.setHeight(value) }
        }

    fun register(view: StatusBarHeightListener) {
        views.add(view)
        view.setHeight(height)
    }
}
