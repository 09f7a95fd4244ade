package com.mimeza.fromm.base.extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour [id] resolved against this view's context and theme. */
fun View.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** How far an input box's label moves up when it floats above the text: 12dp. */
fun View.labelOffset(): Float = -12f * resources.displayMetrics.density

/** Shows an error text, or takes it out of the layout. */
fun View.setErrorVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows this view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
