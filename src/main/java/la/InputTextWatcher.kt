/*
 * Adapts TextWatcher to one callback, passing on only the mid-change notification.
 */
package la

import android.text.Editable
import android.text.TextWatcher
import xf.TextChangedCallback

/** Forwards each text change to [callback]. */
class InputTextWatcher(private val callback: TextChangedCallback, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Arguments go through in TextWatcher's order: text, start, removed length, added length.
        callback(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {}
}
