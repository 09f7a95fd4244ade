package com.mimeza.fromm.feature.live.component.chat

/**
 * Passes the flag through unchanged; the caller decides how it affects scrolling.
 */
fun notifyScrollChanged(
    onScrollChanged: (Boolean) -> Unit,
    canAutoScrollBottom: Boolean
) {
    // 핵심 동작: 자동 스크롤 가능 상태를 상위 컴포넌트에 전달한다.
    onScrollChanged(canAutoScrollBottom)
}
