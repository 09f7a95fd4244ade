/*
 * Starts the settings screen's effect collectors, then asks the view model to load the chat room
 * detail. Each step runs as its own coroutine in the caller's scope.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArtiSettingsActions(
    private val viewModel: ArtiChatSettingViewModel,
    private val onExecute: (ArtiChatSettingEffect.Execute) -> Unit,
    private val onNavigation: (ArtiChatSettingEffect.Navigation) -> Unit,
    private val chatRoomId: String,
    private val hostChatRoomId: String,
    private val onPendingEffect: (ArtiChatSettingPremiumEffect.Pending) -> Unit,
    private val context: Context,
    private val onBack: (Any) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Main.immediate runs each launch at once when the caller is already on the main thread,
        // so the collectors start in the order written.
        val dispatcher = Dispatchers.Main.immediate
        scope.launch(dispatcher) { viewModel.collectExecute(onExecute) }
        scope.launch(dispatcher) { viewModel.collectNavigation(onNavigation) }
        scope.launch(dispatcher) { viewModel.collectPending(onPendingEffect) }
        scope.launch(dispatcher) { viewModel.collectBack(context, onBack) }
        // This is launched after the four collectors, which gives them the chance to start
        // collecting before loading begins.
        scope.launch(dispatcher) {
            viewModel.onLaunch(
                ArtiChatSettingMainViewModelAction.LoadChatRoomDetail(
                    chatRoomId,
                    hostChatRoomId,
                ),
            )
        }
    }
}
