/*
 * Captures the arguments of one list row so the row can be drawn again later, calling
 * CountryCallingCodeItem with the stored values.
 */
package com.mimeza.fromm.fan.ui.phone.country

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.common.model.CountryCallingCode

private class CountryCallingCodeItemContent(
    private val item: CountryCallingCode,
    private val isChecked: Boolean,
    private val onCodeSelected: (CountryCallingCode) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The Int supplied here is ignored; the stored flags, with bit 0x1 set, are passed on instead.
     */
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) = CountryCallingCodeItem(item, isChecked, onCodeSelected, composer, updateChangedFlags(changedFlags or 0x1))
}
