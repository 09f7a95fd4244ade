package transitions

import android.app.Activity

/** Plays [enterAnim] on the screen just started; the screen beneath stays still. */
fun Activity.applyTransition(enterAnim: Int) {
    overridePendingTransition(enterAnim, 0)
}
