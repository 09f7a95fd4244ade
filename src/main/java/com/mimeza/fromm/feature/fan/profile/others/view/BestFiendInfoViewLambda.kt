/*
 * Wraps a BestFriendInfoView call as a function object taking a composer and flags.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import com.microsoft.clarity.i1.l
import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.uh.b

internal class BestFiendInfoViewLambda(private val modifier: l?, private val friend: b, private val onClickAutoRenewal: () -> Unit, private val changed: Int) : n<g?, Int, Unit> {
    override fun invoke(composer: g?, flags: Int) {
        // The flags argument goes unused; changed with its lowest bit set is passed instead.
        BestFriendInfoView(modifier, friend, onClickAutoRenewal, composer, com.microsoft.clarity.x0.l.m(changed or 1))
    }

}
