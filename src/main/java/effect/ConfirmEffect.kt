package effect

import androidx.fragment.app.DialogFragment

/**
 * The action a confirm dialog's button starts with ([kind] 8 for confirm, 9 for cancel): it closes
 * the dialog. Callers replace it where the button must do more.
 */
class ConfirmEffect(val kind: Int) : (DialogFragment) -> Any? {
    override fun invoke(dialog: DialogFragment): Any? = dialog.dismiss()
}
