package com.mimeza.fromm.common.ui.extension

import android.view.View

/**
 * View의 OnClickListener를 설정하는 확장 함수
 *
 * 연속적으로 클릭할 수 없도록 1000ms(1s)의 delay 시간이 설정되어있음.
 *
 * @param onSingleClick 클릭 이벤트 콜백 함수
 */
fun View.setOnSingleClickListener(onSingleClick: (View) -> Unit) {
    val oneClick: (View) -> Unit = {
        onSingleClick(it)
    }
    // Each call installs a new listener with a fixed 1000 ms lock.
    setOnClickListener(OneClickListener(this, delay = 1000, oneClick))
}

private class OneClickListener(
    private val target: View,
    private val delay: Long,
    private val onSingleClick: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // View 연속 클릭을 막기 위한 설정 값
        target.apply {
            // The target view is locked, so every click is ignored until the posted re-enable runs
            // delay ms later.
            isClickable = false
            postDelayed({ isClickable = true }, delay)
        }
        onSingleClick(v)
    }
}
