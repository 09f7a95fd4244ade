package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * EditGenderScreen 의 ComposableLifecycle 블록 — Navigation effect 수집 + navigation 위임 + `InitGender` dispatch.
 *
 * # JD
 * - Navigation effect 는 [EditGenderNavigationHandler] 가 `navigation` 으로 위임.
 * - `gender` 를 `viewModel.dispatch(InitGender(gender))` 로 최초 dispatch.
 */
internal class EditGenderLifecycleObserver(
  private val viewModel: EditGenderViewModel,
  private val navigation: (EditGenderEffect.Navigation) -> Unit,
  private val gender: Int,
) : (CoroutineScope) -> Unit {
  override fun invoke(scope: CoroutineScope) {
    val model = viewModel
    val handler = EditGenderNavigationHandler(navigation)::suspendConversion0
    // With Main.immediate on the main thread, the collector starts before the dispatch below runs.
    scope.launch(Dispatchers.Main.immediate) {
      model.effects.filterIsInstance<EditGenderEffect.Navigation>().collect { handler(it) }
    }
    // Sent on every invocation of this block, after the Navigation collector is launched.
    viewModel.dispatch(InitGender(gender))
  }
}
