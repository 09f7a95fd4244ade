/*
 * Captures every argument of one AppDimensions.CountryEditView call and replays that call when
 * invoked with a new h_2. The Int passed to invoke is ignored; the stored changed and default
 * values are used instead.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.o_2
import country.Country
import kotlin.jvm.internal.Lambda

internal class CountryEditViewRecomposeLambda(
    private val modifier: o_2?,
    private val selected: Country?,
    private val countries: List<Country?>?,
    private val isChanged: Boolean,
    private val firstIndex: Int,
    private val onClickBack: Function0<Unit>?,
    private val onClickConfirm: Function0<Unit>?,
    private val onCountrySelected: Function1<Country?, Unit>?,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {

    override fun invoke(p0: h_2, p1: Int) {
        // Before going to m_2.d0, changed always has its lowest bit set, whatever it held: for
        // example, 6 becomes 7 and 7 stays 7. The default value is forwarded as it is.
        AppDimensions.CountryEditView(
            modifier,
            selected,
            countries,
            isChanged,
            firstIndex,
            onClickBack,
            onClickConfirm,
            onCountrySelected,
            p0,
            m_2.d0(changed or 1),
            default,
        )

    }

}
