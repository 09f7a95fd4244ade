/*
 * Fills the change flags for modifier from composer.g, then emits through b_2.e unless bits 0 and
 * 1 under mask 19 show no change and composer.y() allows, in which case composer.O() is called
 * instead.
 */
package app.player

import androidx.compose.foundation.layout.T_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2

object ChatTopBarLambda : (T_2, j, Int) -> Unit {
    override fun invoke(modifier: T_2, c: j, changed: Int) {
        var composer = c as n_2
        var localParams = changed
        if ((localParams and 6) == 0) {
            localParams = localParams or if (composer.g(modifier)) 4 else 2
        }
        if ((localParams and 19) != 18 || !composer.y()) {
            androidx.compose.foundation.layout.b_2.e(composer, T_2.b(modifier, p_2.b))
        } else {
            composer.O()
        }
    }
}
