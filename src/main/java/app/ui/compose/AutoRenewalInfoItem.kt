/*
 * A lazy-list item body that shows AutoRenewalStatus, passing it a value built from the
 * "auto_renewal_info_box" string and the padding call, unless the change flags allow the call to
 * be skipped.
 */
package app.ui.compose

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.j0_2
import subscription.AutoRenewalStatus

object AutoRenewalInfoItem : (c_2, j, Int) -> Unit {

    override fun invoke(
        item: c_2,
        composer: j,
        changed: Int,
    ) {
        // Skips only when changed masked with 0x11 gives 0x10 and the composer's y() returns true:
        // changed 0x10 may skip, and changed 0x11 always renders.
        if ((changed and 0x11) == 0x10 && (composer as n_2).y()) {
            composer.O()
        } else {
            // Padding mask 13 leaves only the top padding (8) set.
            AutoRenewalStatus(
                b_2.u(j0_2.n(p_2.b, "auto_renewal_info_box"), 0f, 8f, 0f, 0f, 13),
                composer,
                0b110,
            )
        }
    }
}
