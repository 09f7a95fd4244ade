/*
 * Passes each ChatReceivedImageViewHolder intent it receives to the view model's launchAction
 * unchanged.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class EditPhoneForwardAction(
    private val viewModel: EditPhoneViewModel,
) : (ChatReceivedImageViewHolder) -> Unit {
    override fun invoke(phoneInputIntent: ChatReceivedImageViewHolder) {
        viewModel.launchAction(phoneInputIntent)
    }
}
