/*
 * A function object run with a caller's scope. It starts four main-thread coroutines: three each
 * collect the view model's effects and dispatch one effect type, and the fourth sends the launch
 * action for the destination.
 */
package com.mimeza.fromm.fan.ui.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashLifecycleHandler(
    private val viewModel: SplashViewModel,
    private val onNavigation: (SplashEffect.Navigation) -> Unit,
    private val onExecute: (SplashEffect.Execute) -> Unit,
    private val destination: String,
    private val onLaunch: (String) -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        with(scope) {
            // On the main thread, Main.immediate starts each block at once, so all three
            // collectors are already collecting before the launch action is sent.
            launch(Dispatchers.Main.immediate) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is SplashEffect.Navigation -> onNavigation(effect)
                        else -> {}
                    }
                }
            }
            launch(Dispatchers.Main.immediate) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is ExecuteEffect -> onLaunch(destination)
                        else -> {}
                    }
                }
            }
            launch(Dispatchers.Main.immediate) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is SplashEffect.Execute -> onExecute(effect)
                        else -> {}
                    }
                }
            }
            launch(Dispatchers.Main.immediate) {
                viewModel.action(SplashAction.ActionLaunch(destination))
            }
        }
    }
}
