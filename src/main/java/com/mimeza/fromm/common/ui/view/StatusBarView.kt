/*
 * A View sized to the status bar: while attached it is registered with statusBarRegistry as a
 * height listener, and each setHeight call updates its layout height.
 */
package com.mimeza.fromm.common.ui.view

import insets.StatusBarRegistry
import android.content.Context
import android.util.AttributeSet
import android.view.View
import statusbar.StatusBarHeightListener

class StatusBarView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : View(context, set, 0), StatusBarHeightListener {

    private val defaultHeight = Math.round(24 * context.resources.displayMetrics.density)

    var statusBarRegistry : StatusBarRegistry? = null

    override fun setHeight(height: Int) {
        layoutParams?.let { lp ->
            (if (height <= 0) 1 else height).let {
                if (lp.height != it) {
                    lp.height = it
                    layoutParams = lp
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration happens only if statusBarRegistry is set before the view is attached.
        statusBarRegistry?.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        statusBarRegistry?.views?.remove(this)
    }
}
