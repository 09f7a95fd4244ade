package la

import android.text.InputFilter
import android.widget.EditText
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.fan.R

/**
 * Set-up run once the input box is laid out: with [alphaNumericOrSymbols] its field takes only
 * letters, digits and symbols of ASCII (no spaces, no other scripts).
 */
class InputBoxDelayed(
    private val alphaNumericOrSymbols: Boolean,
    private val box: DefaultInputBox,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (!alphaNumericOrSymbols) return
        val editText = box.findViewById<EditText>(R.id.dib_edit_text) ?: return
        editText.filters += InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filter { it in '!'..'~' }
            if (kept.length == end - start) null else kept
        }
    }
}
