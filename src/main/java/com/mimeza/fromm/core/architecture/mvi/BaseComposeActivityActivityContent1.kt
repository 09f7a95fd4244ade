package com.mimeza.fromm.core.architecture.mvi

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

/**
 * Re-invokes ActivityContent with the captured changed value, its lowest bit always set.
 */
internal class BaseComposeActivityActivityContent1(
    private val activity: BaseComposeActivity,
    private val changed: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: Int) {
        activity.ActivityContent(m_2.d0(changed or 1), p1)
    }
}
