package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

/**
 * EditGenderScreen 의 또 다른 클릭 — [PickFirstGenderClick] 과 동일하게 [PickFirstGender] dispatch.
 */
internal class PickFirstGenderAltClick(
  private val viewModel: EditGenderViewModel,
) : () -> Unit {
  override fun invoke() {
    // Same action as PickFirstGenderClick; both navigate with initialGender.
    viewModel.dispatch(PickFirstGender)
  }
}
