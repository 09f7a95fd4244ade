package s7

import android.view.View
import ka.FocusAwareView

/** Passes focus changes of a text field on to its input view. */
class FocusChangeHandler(private val target: FocusAwareView, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        target.onFocusChanged(hasFocus)
    }
}
