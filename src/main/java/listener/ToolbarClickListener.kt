package listener

import android.view.View

/** A toolbar button's click: runs [onClick]; [kind] names the button (0 search ... 5 left close). */
class ToolbarClickListener(private val kind: Int, private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick()
    }
}
