package com.mimeza.fromm.core.base.common.activity

import android.view.View

/**
 * 로딩 여부 수신 → progressBar 가시성 토글.
 */
internal class CommonUiActivityObserveInlined1(
    private val activity: CommonUiActivity,
    private val visible: Boolean,
) {
    fun onValue() {
        // GONE rather than INVISIBLE, so the bar takes no layout space when loading is false.
        if (visible) {
            activity.progressBar.visibility = View.VISIBLE
        } else {
            activity.progressBar.visibility = View.GONE
        }
    }
}
