package la

import android.view.View
import com.mimeza.fromm.common.ui.view.DefaultInputBox

/** Clicks on an input box: 0 and 1 focus it (its cover or its layer), 2 clears its text (clear icon). */
class InputBoxClick(private val box: DefaultInputBox, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> box.setInputText("")
            else -> box.setState(DefaultInputBox.State.FOCUS)
        }
    }
}
