/*
 * Draws a 24-unit option icon whose drawable is chosen from two flags. The whole body is skipped
 * when Compose reports that nothing has changed. Friend status takes precedence over favorite, and
 * a third icon is used when neither flag is set.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c0
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import resources.ResourcePainters

private class FriendProfileHeaderOptionIcon(private val isFriend: Boolean, private val isFavorite: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Skip when the inputs have not changed since the last composition
        if ((p1 and 0b1011) == 0b10 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // Trace markers are written only while a composition trace is being recorded, and this
            // start is paired with the traceEventEnd call below.
            if (isTraceInProgress()) {
                c0("com.mimeza.fromm.feature.fan.profile.others.view.FriendProfileHeaderView.<anonymous>.<anonymous> (ArtiProfileView.kt:205)")
            }
            // The first matching branch wins. With isFriend and isFavorite both true the result is
            // ic_option_friend. With both false it is ic_option_new_friend.
            Image(painter = ResourcePainters.loadDrawablePainter(when {
                (isFriend) -> R.drawable.ic_option_friend
                (isFavorite) -> R.drawable.ic_option
                else -> R.drawable.ic_option_new_friend
            }, p0, 0), contentDescription = "option", modifier = U_2.g(Modifier, 24f), alignment = null, contentScale = null, alpha = 0.0F, colorFilter = null, p0, 440, 120)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
