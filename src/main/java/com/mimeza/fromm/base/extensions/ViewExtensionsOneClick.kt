/*
 * Returns a lambda that passes each view straight to onSingleClick, with no filtering.
 */
package com.mimeza.fromm.base.extensions

import android.view.View

fun setOnSingleClickListenerOneClick(onSingleClick: (View) -> Unit): (View) -> Unit {
    return { view ->
        onSingleClick(view)
    }
}
