package com.mimeza.fromm.core.base.common.fragment

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

internal class CommonUiComposeFragmentOnCreateView11(
    private val fragment: CommonUiComposeFragment<BaseViewModel>,
) : Function2<h_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: Int) {
        // 변경이 없고 스킵 가능하면 그룹 끝으로 건너뜀
        if ((p2 and 0xb) == 2 && (p1 as l_2).A()) {
            (p1 as l_2).N()
            return
        }
        if (m_2.L()) {
            m_2.c0(
                "com.mimeza.fromm.core.base.common.fragment.CommonUiComposeFragment.onCreateView.<anonymous>.<anonymous> (CommonUiComposeFragment.kt:43)",
            )
        }
        // Passes a fixed 8 as the changed argument, where the activity version passes 0; p2 only
        // feeds the skip check.
        fragment.BaseView(8, p1)
        if (m_2.L()) {
            m_2.b0()
        }
    }
}
