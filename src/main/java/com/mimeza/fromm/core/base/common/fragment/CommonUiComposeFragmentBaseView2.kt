package com.mimeza.fromm.core.base.common.fragment

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

internal class CommonUiComposeFragmentBaseView2(
    private val fragment: CommonUiComposeFragment<BaseViewModel>,
    private val changed: Int,
) : Function2<h_2, Int, Unit> {
    /**
     * Ignores the incoming p2 and recomposes BaseView with the captured changed value, lowest bit
     * set.
     */
    override fun invoke(p1: h_2, p2: Int) {
        fragment.BaseView(m_2.d0(changed or 1), p1)
    }
}
