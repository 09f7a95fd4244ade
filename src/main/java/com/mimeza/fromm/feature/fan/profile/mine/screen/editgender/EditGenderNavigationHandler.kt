package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

/**
 * `navigation` 콜백의 suspend 변환 — Navigation effect 를 그대로 위임.
 */
internal class EditGenderNavigationHandler(
  private val navigation: (EditGenderEffect.Navigation) -> Unit,
) {
  /**
   * Suspend wrapper so the plain navigation callback can serve as the collect handler.
   */
  suspend fun suspendConversion0(effect: EditGenderEffect.Navigation) {
    navigation(effect)
  }
}
