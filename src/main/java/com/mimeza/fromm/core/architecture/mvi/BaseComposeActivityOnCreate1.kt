package com.mimeza.fromm.core.architecture.mvi

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2

internal class BaseComposeActivityOnCreate1(
    private val activity: BaseComposeActivity,
) : Function2<h_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: Int) {
        // 변경이 없고 스킵 가능하면 그룹 끝으로 건너뜀
        if ((p2 and 0xb) == 2 && (p1 as l_2).A()) {
            (p1 as l_2).N()
            return
        }
        if (m_2.L()) {
            m_2.c0(
                "com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity.onCreate.<anonymous> (BaseComposeActivity.kt:13)",
            )
        }
        // Passes a fixed 0 as the changed argument; the incoming p2 is used only for the skip
        // check above.
        activity.ActivityContent(0, p1)
        if (m_2.L()) {
            m_2.b0()
        }
    }
}
