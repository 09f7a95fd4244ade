/*
 * Click callback that sends PickSecondGender, which navigates with the state's selectedGender.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

/**
 * EditGenderScreen 의 클릭 — [PickSecondGender] dispatch.
 */
internal class PickSecondGenderClick(
  private val viewModel: EditGenderViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(PickSecondGender)
  }
}
