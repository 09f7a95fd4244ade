/*
 * Draws button content when invoked with a scope, a composer and an int mask. It opens a node,
 * hands it the result of Q_2.a on paddingValues and modifier, the composition locals and a
 * materialized modifier, then emits a painter loaded from iconResId with containerColor, an
 * element built from 8f, and label in textColor and textStyle. It finally closes the node with
 * p(true).
 */
package app.ui.button

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.t_2
import androidx.compose.runtime.j
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.f_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.p_2
import androidx.compose.ui.s_2
import androidx.compose.ui.text.P_2

import composing.NodeUpdater
import imaging.Painters

class ButtonContent(
    val paddingValues: e_2,
    val modifier: f_2,
    val iconResId: Int,
    val containerColor: Long,
    val label: String,
    val textColor: Long,
    val textStyle: P_2,
) : (T_2, j?, Int) -> Unit {
    override fun invoke(p1: T_2, p2: j?, text: Int) {
        val composer = p2 as n_2
        // When the masked bits equal 16 and y() returns true, the whole body is skipped through
        // O().
        if ((text and 0x11) == 16 && composer.y()) {
            composer.O()
        } else {
            val modifier: S_2 = Q_2.a(paddingValues, modifier, p2, 0)
            val compositeKeyHash = composer.P
            val compositionLocalMap: k0_2 = composer.m()
            val modifierMaterialized: s_2 = androidx.compose.ui.a_2.c(p2, p_2.b)
            val constructor = g_2.b
            composer.Y()
            // O being true means the node does not exist yet and is created with the constructor;
            // otherwise i0 reuses the current node.
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            androidx.compose.runtime.b_2.z(p2, modifier, g_2.f)
            androidx.compose.runtime.b_2.z(p2, compositionLocalMap, g_2.e)
            val setCompositeKeyHash = g_2.i
            // The key hash is written only for a new node or when I() differs from it, so
            // unchanged nodes are not updated again.
            if (composer.O || composer.I() != compositeKeyHash) {
                NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.z(p2, modifierMaterialized, g_2.c)
            val modifier3: s_2 = U_2.g(p_2.b, 24f)
            t_2.a(Painters.fromResource(iconResId, 0, p2), null, modifier3, containerColor, p2, 384, 0)
            androidx.compose.foundation.layout.b_2.e(p2, U_2.j(p_2.b, 8f))
            d0_2.b(
                label,
                null,
                textColor,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                p2,
                0,
                0,
                65530,
            )
            // This must pair with Y() above to close the node opened there.
            composer.p(true)
        }
    }
}
