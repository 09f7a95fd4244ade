package com.mimeza.fromm.feature.fan.settings.screen.global

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Lifecycle block of the global settings screen. On the immediate main dispatcher it collects navigation
 * effects, collects settings effects, and sends [OnLaunch] to the view model.
 */
class ComposableLifecycleEffect(
    val viewModel: GlobalSettingViewModel,
    val onNavigate: (GlobalSettingEffect.Navigation) -> Unit,
    val enabled: Boolean,
    val onSettingsChanged: (GlobalSettingIntent.Notify) -> Unit,
) : (CoroutineScope) -> Unit {
    /**
     * When this is called on the main thread, each immediate launch runs at once up to its first
     * suspension, so both collectors subscribe before OnLaunch goes out.
     */
    override fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect(
                NavigationEffectCollector(FlowCollector { onNavigate(it as GlobalSettingEffect.Navigation) })
            )
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect(
                SettingsEffectCollector(FlowCollector { onSettingsChanged(it as GlobalSettingIntent.Notify) })
            )
        }
        // Launched last, so effects the view model emits in reply to OnLaunch reach the collectors
        // above.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.handleAction(OnLaunch(enabled))
        }
    }
}
