package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

/** Adapts the navigator callback so it can be used as a suspending effect handler. */
internal class EditNickScreenFunctionReference(
    private val receiver: (NavigateBackAction) -> Unit,
) {
  /**
   * Forwards the effect unchanged. Nothing here suspends, so the collector resumes right away.
   */
  suspend operator fun invoke(effect: NavigateBackAction) {
    receiver.invoke(effect)
  }
}
