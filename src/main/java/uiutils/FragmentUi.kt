package uiutils

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.common.ui.window.setProgressVisible
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity

/** Shows or hides the progress bar of [fragment]'s host activity. */
fun setLoading(fragment: Fragment, loading: Boolean) {
    (fragment.activity as? CommonUiActivity)?.setProgressVisible(loading)
}

/** Shows [message] as a toast in the style of [type] (errors stay longer). */
fun showToast(fragment: Fragment, type: ToastType, message: String) {
    Toast.makeText(fragment.requireContext(), message, if (type == ToastType.Error) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
