/*
 * Holds the arguments of a PhoneEditView call and repeats that call with the supplied Composer on
 * each invoke. The arguments are the phone text with its selection range, the country code number
 * string, the focus requester, and the back, confirm, country-select, clear and text-change
 * handlers.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier

internal class PhoneEditViewComposable(
  private val modifier: Modifier,
  private val isChanged: Boolean,
  private val phone: String,
  private val selectionStartAt: Int,
  private val selectionEndAt: Int,
  private val phoneCountryCodeNumber: String,
  private val focusRequester: FocusRequester,
  private val onClickBack: Function0<Unit>,
  private val onClickConfirm: Function0<Unit>,
  private val onClickCountrySelect: Function0<Unit>,
  private val onClickClear: Function0<Unit>,
  private val onTextChanged: Function3<String, Int, Int, Unit>,
  private val `$changed`: Int,
  private val `$changed1`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, count: Int) {
    // `$changed` is ORed with 1 before m_2.d0, `$changed1` goes through m_2.d0 unchanged,
    // `$default` passes straight through, and the count argument is ignored.
    PhoneEditView(modifier, isChanged, phone, selectionStartAt, selectionEndAt,
        phoneCountryCodeNumber, focusRequester, onClickBack, onClickConfirm,
        onClickCountrySelect, onClickClear, onTextChanged, composer,  m_2.d0(`$changed` or 1),
        m_2.d0(`$changed1`), `$default`)
  }
}
