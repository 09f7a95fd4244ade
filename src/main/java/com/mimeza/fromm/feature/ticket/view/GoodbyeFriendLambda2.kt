/*
 * Stores the arguments of one GoodbyeFriend call so that the same call can be made again with a
 * given Composer.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposes GoodbyeFriend with the captured arguments.
 */
internal class GoodbyeFriendLambda2(
	private val dDay: Int,
	private val changedFlags: Int,
	private val defaultFlags: Int,
	private val modifier: Modifier,
	private val profileUrl: String,
	private val name: String,
) : Function2<Composer, Int, Unit> {
	override fun invoke(p0: Composer, p1: Int) {
        val modifier = modifier
        val profileUrl = profileUrl
        val name = name
		// p1 is ignored; the captured flags get their lowest bit set before updateChangedFlags,
		// and dDay is passed first.
		GoodbyeFriend(dDay, updateChangedFlags(changedFlags or 0x1), defaultFlags, p0, modifier, profileUrl, name)
	}
}
