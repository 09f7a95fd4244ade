/*
 * Click callback that sends PickFirstGender, which navigates with the state's initialGender.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

/**
 * EditGenderScreen 의 클릭 — [PickFirstGender] dispatch.
 */
internal class PickFirstGenderClick(
  private val viewModel: EditGenderViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(PickFirstGender)
  }
}
