/*
 * Stores the section parameter and change flags of one FrommChannelSectionContainer call so it can
 * be re-run alone; each invoke sets the lowest flag bit, making the callee run rather than skip.
 */
package com.mimeza.fromm.fan.ui.home.friend.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.microsoft.clarity.section.FrommChannelSectionParam

internal class FrommChannelSectionContainerContent(
    private val param: FrommChannelSectionParam,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        FrommChannelWidgets.FrommChannelSectionContainer(
            param,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
