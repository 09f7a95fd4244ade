/*
 * Captures a LoadingView modifier and its flags so the call can be repeated; p1 is ignored and the
 * captured flags get their lowest bit set.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposes LoadingView with the captured arguments.
 */
internal class LoadingViewLambda2(
	private val modifier: Modifier,
	private val changedFlags: Int,
	private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(p0: Composer, p1: Int) {
		LoadingView(modifier, p0, updateChangedFlags(changedFlags or 0x1), defaultFlags)
	}
}
