/*
 * Stores the dDay count, profile URL, name and modifier for AppDimensions.UpcomingGoodbyeFriend
 * and re-issues that call on each invoke. The arguments are passed by name, so the constructor's
 * order need not match the callee's.
 */
package com.mimeza.fromm.feature.frienddetail.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class UpcomingGoodbyeFriendComposable(
    private val dDay: Int,
    private val changed: Int,
    private val defaultParameter: Int,
    private val modifier: Modifier,
    private val profileUrl: String,
    private val name: String
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // changed is ORed with 1 first, so 12 becomes 13.
        AppDimensions.UpcomingGoodbyeFriend(
            dDay = dDay,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter,
            composer = composer,
            modifier = modifier,
            profileUrl = profileUrl,
            name = name
        )
    }
}
