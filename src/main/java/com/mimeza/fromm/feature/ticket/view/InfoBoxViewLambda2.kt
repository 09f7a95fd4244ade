/*
 * Captures the arguments of an InfoBoxView call, including a padding that may be null, so the call
 * can be repeated on any Composer.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposes InfoBoxView with the captured arguments.
 */
internal class InfoBoxViewLambda2(
	private val modifier: Modifier,
	private val text: String,
	private val style: InfoBoxStyle,
	private val paddingValues: PaddingValues?,
	private val changedFlags: Int,
	private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(p0: Composer, p1: Int) {
		// p1 is ignored, and the captured flags are passed with their lowest bit set through
		// updateChangedFlags.
		InfoBoxView(modifier, text, style, paddingValues, p0, updateChangedFlags(changedFlags or 0x1), defaultFlags)
	}
}
