/*
 * Keeps the arguments of a PhoneCountrySelectView call: an optional selected country, the country
 * list, firstIndex, and the close and selection handlers. Each invoke repeats that call with the
 * given Composer.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import country.Country
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

internal class PhoneCountrySelectViewComposable(
  private val modifier: Modifier,
  private val selected: Country?,
  private val countries: List<Country>,
  private val firstIndex: Int,
  private val onClickClose: Function0<Unit>,
  private val onCountrySelected: Function1<Country, Unit>,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, count: Int) {
    // The selected country may be null and is handed on as is; only `$changed` is ORed with 1.
    PhoneCountrySelectView(modifier, selected, countries, firstIndex, onClickClose,
        onCountrySelected, composer,  m_2.d0(`$changed` or 1), `$default`)
  }
}
