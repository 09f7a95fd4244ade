/*
 * Wraps the view model as a plain callback that sends the Back intent.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

internal class BackAction(
    private val viewModel: BestFriendGoodbyeViewModel,
) : () -> kotlin.Unit {
    override fun invoke() {
        viewModel.send(BestFriendGoodbyeIntent.Back)
    }
}
