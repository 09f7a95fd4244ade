/*
 * Shows or hides the activity's progress bar; hiding uses GONE, so the bar also gives up its
 * layout space.
 */
package com.mimeza.fromm.common.ui.window

import android.view.View
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity

fun CommonUiActivity.setProgressVisible(value: Boolean) {
    with(progressBar) {
        if (value) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
