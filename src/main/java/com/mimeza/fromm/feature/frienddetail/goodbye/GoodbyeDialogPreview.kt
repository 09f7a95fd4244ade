/*
 * Renders GoodbyeDialogContent once with fixed sample input: false, then 4, then two lists of two
 * options each. All four options are built from GoodbyeOption.sample and named name1 to name4. The
 * object implements the (h_2, Int) -> Unit function type, so it can be passed wherever such a
 * function is expected, and it keeps no state between calls.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import model.GoodbyeOption

internal object GoodbyeDialogPreview: (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xb) == 2 && (composer as l_2).A()) {
            (composer as l_2).N()
        } else {
            // This check and the one after the content use the same condition, so the opening call
            // here and the closing call below run as a pair; keep them matched when editing.
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.frienddetail.goodbye.ComposableSingletons\$SelectGoodbyeScreenKt.lambda-2.<anonymous> (SelectGoodbyeScreen.kt:241)")
            }
            GoodbyeDialogContent(
                false,
                4,
                listOf(
                    GoodbyeOption.create(
                        GoodbyeOption.sample,
                        "name1",
                    ),
                    GoodbyeOption.create(
                        GoodbyeOption.sample,
                        "name2",
                    ),
                ),
                listOf(
                    GoodbyeOption.create(
                        GoodbyeOption.sample,
                        "name3",
                    ),
                    GoodbyeOption.create(
                        GoodbyeOption.sample,
                        "name4",
                    ),
                ),
                U_2.c,
                null,
                null,
                composer,
                29238,
                96,
            )
            if (m_2.L()) {
                m_2.b0()
            }
        }
    }
}
