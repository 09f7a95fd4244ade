/*
 * Supplies a shared callback taking an f and a String that performs no action.
 */
package com.mimeza.fromm.core.android.utils.media

import com.microsoft.clarity.tg.f

@Suppress("FunctionName")
internal object SelectedLambda: (f, String) -> Unit {
    override fun invoke(item: f, text: String) {
    }
}
