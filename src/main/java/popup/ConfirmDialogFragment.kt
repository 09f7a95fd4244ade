package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mimeza.fromm.fan.databinding.DialogBinding
import effect.ConfirmEffect

/**
 * A dialog with a title, a description and up to two buttons. Each button is a text and a colour
 * resource; a button with empty text is hidden. A button's action gets the dialog and closes it
 * itself.
 */
class ConfirmDialogFragment : DialogFragment() {
    var dialogTag: String = ""
    var title: String = ""
    var description: String = ""
    var confirmButton: Pair<String, Int> = "" to 0
    var cancelButton: Pair<String, Int> = "" to 0
    var onConfirm: (DialogFragment) -> Any? = ConfirmEffect(8)
    var onCancel: (DialogFragment) -> Any? = ConfirmEffect(9)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBinding.inflate(inflater, container, false)
        binding.messageView.text = title
        binding.messageHtmlView.text = description
        showButton(binding.confirmButtonView, confirmButton, onConfirm)
        showButton(binding.cancelButtonView, cancelButton, onCancel)
        return binding.root
    }

    private fun showButton(view: TextView, button: Pair<String, Int>, action: (DialogFragment) -> Any?) {
        view.visibility = if (button.first.isNotEmpty()) View.VISIBLE else View.GONE
        if (button.first.isEmpty()) return
        view.text = button.first
        view.setTextColor(requireContext().getColor(button.second))
        view.setOnClickListener { action(this) }
    }
}
