/*
 * Draws one emoticon package as composable content chosen by kind. Kind 0 lays out a single row
 * previewing the first two or three emoticon images, with the count set by the width the scope
 * allows. Any other kind stacks the package header above a line tinted with the theme divider
 * color. Both branches build their layout node in the same order: open or reuse the node, set the
 * measure policy, locals, key hash and modifier, emit the children, then close it. When the masked
 * changed flags match and the composer's y() returns true, O() is called instead and nothing else
 * is built.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.s_2
import chatmodel.EmoticonPackage
import chatmodel.EmoticonPackageInfo
import colors.AppColors
import emoticonheader.EmoticonPackageHeader
import layoutunit.LayoutConstraints
import layoutunit.PixelDensity
import app.compose.utils.ComposeHelpers
import app.parcelhelpers.ParcelHelpers
import typography.ThemeLocals

/**
 * kind picks the branch in invoke, and data supplies the emoticons and info that both branches
 * read. Only 0 takes the row branch; every other value, negative ones included, takes the header
 * branch.
 */
class EmoticonGridLambda2(
    @JvmField val data: EmoticonPackage,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as p_2
                val composer = p2 as androidx.compose.runtime.j
                val changed = (p3 as Number).toInt()
                var columns = 2
                // changed is widened inline before masking. For example, changed 0 with g(scope)
                // true becomes 4, and 4 and 0x13 is 0, not 18, so the row is built. Only masked
                // bits equal to 18 together with y() returning true lead to O().
                if (((if ((changed and 6) == 0) changed or (if ((composer as n_2).g(scope)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as n_2).y()
                ) {
                    (composer as n_2).O()
                } else {
                    val density: PixelDensity = scope.a
                    val constraints = scope.b
                    // An unbounded width becomes positive infinity, so the three-column test below
                    // always passes in that case.
                    val maxWidth = if (LayoutConstraints.hasBoundedWidth(constraints)) {
                        density.toDp(LayoutConstraints.maxWidth(constraints))
                    } else {
                        Float.POSITIVE_INFINITY
                    }
                    val itemSize = 42f
                    val spacing = 24f
                    // Three columns only when they fit with the spacing between them.
                    if (maxWidth.compareTo(2 * spacing + 3 * itemSize) >= 0) {
                        // With 42 for each image and 24 between images, the threshold is 2*24 +
                        // 3*42 = 174. A max width of 173 keeps two columns, and 174 or more gives
                        // three.
                        columns = 3
                    }
                    val rowModifier: s_2 = U_2.a(U_2.a, Float.NaN, itemSize)
                    val measurePolicy: S_2 = Q_2.a(
                        androidx.compose.foundation.layout.h_2.g(spacing),
                        androidx.compose.ui.d_2.E,
                        composer,
                        6
                    )
                    val composerImpl = composer as n_2
                    // The hash is read before the node is opened so that it can be compared with
                    // I() further down.
                    val compositeKeyHash = composerImpl.P
                    val localMap: k0_2 = composerImpl.m()
                    val materializedModifier: s_2 = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    // O decides between creating a node from nodeFactory and calling i0() on the
                    // existing one. The property writes that follow run in both cases.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written only on a fresh node, or when I() no longer matches
                    // the hash read above.
                    if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materializedModifier, androidx.compose.ui.node.g_2.c)
                    composerImpl.U(1746617667)
                    // take never goes past the list size. One emoticon draws one image, and an
                    // empty list draws none while the row node is still emitted.
                    data.emoticons.take(columns).forEachIndexed { _, emoticon ->
                        val imageUrl = emoticon.imageUrl()
                        ParcelHelpers.RemoteImage(
                            48,
                            composer,
                            U_2.g(androidx.compose.ui.p_2.b, itemSize),
                            imageUrl
                        )
                    }
                    // p(false) closes the group opened by U(1746617667), then p(true) closes the
                    // row node, in reverse order of opening.
                    composerImpl.p(false)
                    composerImpl.p(true)
                }
                return Unit
            }

            else -> {
                p1 as androidx.compose.foundation.lazy.grid.k_2
                val composer = p2 as androidx.compose.runtime.j
                val changed = (p3 as Number).toInt()
                // This branch uses mask 0x11 and match value 16, and it has no g() widening of
                // changed.
                if ((changed and 0x11) == 16 && (composer as n_2).y()) {
                    (composer as n_2).O()
                } else {
                    val measurePolicy: androidx.compose.foundation.layout.r_2 = q_2.a(
                        androidx.compose.foundation.layout.h_2.g(16f),
                        androidx.compose.ui.d_2.H,
                        composer,
                        6
                    )
                    val composerImpl = composer as n_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: k0_2 = composerImpl.m()
                    val materializedModifier: s_2 = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.p_2.b)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materializedModifier, androidx.compose.ui.node.g_2.c)
                    val info: EmoticonPackageInfo = data.info
                    // The header text and icon come from data.info. The null and 0 fill its
                    // remaining parameters.
                    EmoticonPackageHeader.Header(info.iconUrl, info.name, info.description, null, composer, 0)
                    val localColors: O0_2 = ThemeLocals.LocalColors
                    androidx.compose.material3.f_2.c(
                        null,
                        0f,
                        ((composer as n_2).k(localColors) as AppColors).divider(),
                        composer,
                        0,
                        3
                    )
                    // Only p(true) is needed here because this branch opened no U group.
                    composerImpl.p(true)
                }
                return Unit
            }
        }
    }
}
