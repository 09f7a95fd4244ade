/*
 * Forwards each ConsumeStream intent to the view model as OnMessageReceived, passing chatStream
 * through unchanged.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

private class ConsumeStreamHandler(private val viewModel: HomeViewModel) :
    suspend (ConsumeStream) -> Unit {
    override suspend fun invoke(mviIntent: ConsumeStream) {
        viewModel.dispatchAction(OnMessageReceived(mviIntent.chatStream))
    }
}
