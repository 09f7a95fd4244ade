/*
 * Sends ChatHiddenMessageViewHolder to the view model, the same action the top bar's back button
 * sends.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

internal class BestFriendInfoRefreshBlock(
    private val viewModel: BestFriendInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.launchAction(ChatHiddenMessageViewHolder)
    }
}
