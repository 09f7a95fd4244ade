/*
 * Composes one row of a lazy list. It reads the item at the given index as a TermsItem and passes
 * it to TermsItemRow, together with two callbacks built from onAction. Change flags for the scope
 * and the index decide whether the row runs or is skipped.
 */
package com.mimeza.fromm.feature.fan.auth.terms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class TermsItemsContent(
    private val onAction: Function1<TermsAction, Unit>,
    private val items: List<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var currTerms: Int
        // When bits 6 or 48 are clear, the scope or index state is unknown and the composer
        // compares it. A changed value sets 4 or 32, and an unchanged one sets 2 or 16.
        if (flags and 6 == 0) {
            currTerms = (if (composer.changed(scope)) 4 else 2) or flags
        } else {
            currTerms = flags
        }
        if (flags and 48 == 0) {
            currTerms = currTerms or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when the masked flags equal 146. For example, flags 0 with scope
        // and index both unchanged gives 18, which differs from 146, so the row still runs.
        if (composer.shouldExecute((currTerms and 147) != 146, currTerms and 1)) {
            val terms = this.items[index] as TermsItem
            composer.startReplaceableGroup(-2110795425)
            composer.startReplaceableGroup(-1037919026)
            var invalid = composer.changed(this.onAction)
            var remembered = composer.rememberedValue()
            // The adapters are rebuilt only when onAction changes or nothing has been remembered
            // yet, so TermsItemRow gets the same callback instances across recompositions.
            if (invalid || remembered === Composer.Empty) {
                remembered = OnActionAdapter(this.onAction, 0)
                composer.updateRememberedValue(remembered)
            }
            val receiver = remembered as Function1<TermsItem, Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1037914361)
            invalid = composer.changed(this.onAction)
            var remembered2 = composer.rememberedValue()
            if (invalid || remembered2 === Composer.Empty) {
                remembered2 = OnIndexedActionAdapter(this.onAction, 1)
                composer.updateRememberedValue(remembered2)
            }
            val receiver2 = remembered2 as Function2<TermsItem, Boolean, Unit>
            composer.endReplaceableGroup()
            TermsItemRow(terms, receiver, receiver2, composer, 0)
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
