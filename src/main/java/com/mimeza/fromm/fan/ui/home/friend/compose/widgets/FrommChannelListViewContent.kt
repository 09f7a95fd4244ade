/*
 * Stores the arguments of one FrommChannelListView call so the call can be run again later with
 * only a Composer, passing the same channel list and click callbacks each time.
 */
package com.mimeza.fromm.fan.ui.home.friend.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.microsoft.clarity.channel.FrommChannel

internal class FrommChannelListViewContent(
    private val list: List<FrommChannel>,
    private val onClickWelcomeFrommChannel: () -> Unit,
    private val onClickChannelItem: (FrommChannel) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit of the stored flags makes the callee run rather than skip.
        FrommChannelWidgets.FrommChannelListView(
            list,
            onClickWelcomeFrommChannel,
            onClickChannelItem,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
