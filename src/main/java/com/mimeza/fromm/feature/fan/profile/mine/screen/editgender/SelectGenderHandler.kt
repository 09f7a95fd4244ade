/*
 * Wraps a chosen FanProfile.Gender in SelectGender and dispatches it, and the view model answers
 * by posting GenderSelectedEffect with that same gender.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

import com.mimeza.fromm.domain.fan.models.user.FanProfile

/**
 * gender 선택 → `viewModel.dispatch(SelectGender(gender))`.
 */
internal class SelectGenderHandler(
  private val viewModel: EditGenderViewModel,
) : (FanProfile.Gender) -> Unit {
  override fun invoke(gender: FanProfile.Gender) {
    viewModel.dispatch(SelectGender(gender))
  }
}
