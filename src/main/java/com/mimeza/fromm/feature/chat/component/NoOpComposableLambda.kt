/*
 * Shared composable lambdas that take a layout scope, a composer and a change mask and draw
 * nothing; the three companion instances differ only in variant, which invoke never reads.
 */
package com.mimeza.fromm.feature.chat.component

import androidx.compose.foundation.layout.T_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2

class NoOpComposableLambda(
    @JvmField val variant: Int
) : (T_2, j, Int) -> Unit {

    // Every variant draws nothing; it only skips when nothing changed.
    override fun invoke(scope: T_2, composer: j, changed: Int) {
        if ((changed and 0x11) == 16) {
            composer as n_2
            if (composer.y()) {
                composer.O()
            }
        }
    }

    companion object {
        @JvmField
        val variantZero = NoOpComposableLambda(0)

        @JvmField
        val variantOne = NoOpComposableLambda(1)

        @JvmField
        val variantTwo = NoOpComposableLambda(2)
    }
}
