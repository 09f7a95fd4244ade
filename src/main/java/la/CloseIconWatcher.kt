/*
 * Watches an input box's text and toggles its clear icon after each change; the two earlier
 * callbacks do nothing.
 */
package la

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.fan.databinding.DefaultInputBoxBinding

/** Shows the input box's clear icon while it holds text. */
class CloseIconWatcher(private val binding: DefaultInputBoxBinding, private val box: DefaultInputBox) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as text
        // appears or is cleared.
        binding.dibIconClose.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
