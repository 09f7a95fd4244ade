/*
 * A composable three-argument lambda with two kinds. Kind 0 takes padding values, the composer and
 * change flags, and draws a full-size background box. The box holds a lazy list built by
 * ScreenEffectHandler when the list has entries, a no-sticker message when the list is empty, and
 * nothing when the list is null. Kind 1 ignores p1 and shows ProfileSheetContent with the two
 * stored callbacks and the flag.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.a0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.D_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.s_2
import com.mimeza.fromm.R
import com.mimeza.fromm.feature.fan.profile.component.ProfileSheetContent
import composables.updateCompositeKeyHash
import palette.AppColors
import app.typography.AppTypography
import theme.LocalColors
import theme.LocalTypography

class SheetContent : (Any?, Any?, Any?) -> Any? {
    private var kind: Int = 0

    private var flag: Boolean = false

    private var first: Any? = null

    /**
     * Typed as Function<*> because kind 0 stores a one-argument callback and kind 1 a no-argument
     * one; invoke casts it back for each kind.
     */
    private var second: Function<*>? = null


    /**
     * Kind 0 takes a tag list that may be null, and b is forwarded to the list content as its
     * footer switch.
     */
    constructor(tagList: List<*>?, k: (Any?) -> Any?, b: Boolean) {

        this.kind = 0

        this.first = tagList

        this.second = k

        this.flag = b

    }

    constructor(a: () -> Any?, a2: () -> Any?, p2: Boolean) {

        this.kind = 1

        this.flag = p2

        this.first = a

        this.second = a2

    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {

                val paddingValues = p1 as L_2

                val composer = p2 as j

                val changed = (p3 as Number).toInt()

                // Bits 6 describe the padding argument: if neither bit is set, 4 is added when
                // g(paddingValues) is true and 2 otherwise. The skip test needs the bits under
                // 0x13 to equal 18, so changed 0 gives dirty 2 or 4 and never skips.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as n_2).g(paddingValues)) 4 else 2)
                } else {
                    changed
                }

                if ((dirty and 0x13) == 18 && (composer as n_2).y()) {

                    composer.O()

                } else {

                    val colorsLocal: O0_2 = LocalColors
                    val composerImpl = composer as n_2
                    // Reads AppColors from LocalColors through the composer to get the background
                    // colour.
                    val backgroundColor = (composerImpl.k(colorsLocal) as AppColors).backgroundColor()
                    val shape: a0_2 = w_2.a
                    val modifier = p_2.b
                    val background: s_2 = androidx.compose.foundation.g_2.f(modifier, backgroundColor, shape)
                    val fillMaxSize: FillElement = U_2.c
                    // Chains the background, the fill-size element and the padding values, in that
                    // order, into the box's modifier.
                    val boxModifier: s_2 =
                        androidx.compose.foundation.layout.b_2.p(background.j(fillMaxSize), paddingValues)

                    val message = first as List<*>?

                    @Suppress("UNCHECKED_CAST")
                    val onTagClick = second as (Any?) -> Any?

                    // Box layout node: measure policy, locals, key hash and modifier.
                    val measurePolicy: D_2 = l_2.d(androidx.compose.ui.d_2.a, false)
                    val compositeKeyHash = composerImpl.P
                    val localMap: k0_2 = composerImpl.m()
                    val materialized: s_2 = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Y() opens the node that p(true) closes at the end. When O is true the node
                    // is created from the factory; otherwise i0() is called instead.
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written when O is true, or when the value in the composer's
                    // current slot differs from P.
                    if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                        updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.g_2.c)

                    // Opens a group that the p(false) just before the node's end closes. Each
                    // branch below opens its own group and closes it with a matching p(false).
                    composerImpl.U(-105892638)

                    // A null list leaves the box empty; only a non-null list draws anything.
                    if (message != null) {

                        if (message.isNotEmpty()) {

                            composerImpl.U(1012352219)
                            val listModifier = j0_2.n(modifier, "emoticon_packs_items").j(fillMaxSize)
                            val horizontal = 24f
                            val vertical = 16f
                            // Uses 24 on both horizontal sides, 16 as the vertical value (also the
                            // spacing between items), and 40 as the last value.
                            val contentPadding = M_2(horizontal, vertical, horizontal, 40f)
                            val arrangement = androidx.compose.foundation.layout.h_2.g(vertical)

                            composerImpl.U(-105874335)
                            // The list content lambda is rebuilt only when i(message),
                            // g(onTagClick) or h(isHasSticker) is true, or when the slot holds the
                            // sentinel i.a, and is then stored with f0. Otherwise the cached
                            // ScreenEffectHandler is reused, so a changed list or flag always
                            // produces fresh content.
                            val changedArgs = composerImpl.i(message) or composerImpl.g(onTagClick)
                            val isHasSticker = flag
                            val invalid = changedArgs or composerImpl.h(isHasSticker)
                            var listContent = composerImpl.I()
                            if (invalid || listContent == androidx.compose.runtime.i.a) {
                                // The flag reaches ScreenEffectHandler kind 0, where it adds the
                                // footer item.
                                listContent = ScreenEffectHandler(message, onTagClick, isHasSticker)
                                composerImpl.f0(listContent)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val content = listContent as (Any?) -> Any?
                            composerImpl.p(false)

                            androidx.compose.foundation.lazy.b_2.a(
                                listModifier, null, contentPadding, false, arrangement, null, null, false,
                                null, content, composer, 24966, 490
                            )
                            composerImpl.p(false)

                        } else {

                            composerImpl.U(1013943201)
                            // For an empty list, the there_is_no_sticker string is drawn with the
                            // text colour from LocalColors and the body style from
                            // LocalTypography.
                            val text = M5.d_2.L(R.string.there_is_no_sticker, composer)
                            val emptyModifier = j0_2.n(modifier, "emoticon_empty_message")
                            val center = androidx.compose.ui.d_2.e
                            val textModifier = androidx.compose.foundation.layout.b_2.s(
                                androidx.compose.foundation.layout.o_2.a.a(emptyModifier, center).j(U_2.a),
                                24f, 0f, 2
                            )
                            val textComposer = composer as n_2

                            d0_2.b(
                                text, textModifier, (textComposer.k(colorsLocal) as AppColors).textColor(), 0L,
                                null, null, null, 0L, null,
                                androidx.compose.ui.text.style.j(3), 0L, 0, false, 0, 0, null,
                                (textComposer.k(LocalTypography) as AppTypography).body, composer, 0, 0, 65016
                            )
                            composerImpl.p(false)

                        }
                    }

                    composerImpl.p(false)
                    composerImpl.p(true)
                }

                return Unit

            }

            else -> {

                val composer = p2 as j

                val changed = (p3 as Number).toInt()

                // Kind 1 skips when changed masked with 0x11 gives 16 and y() is true. Otherwise
                // it passes the two stored no-argument callbacks and the flag to
                // ProfileSheetContent.
                if ((changed and 0x11) == 16 && (composer as n_2).y()) {
                    composer.O()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    ProfileSheetContent(
                        0,
                        0,
                        composer,
                        androidx.compose.foundation.layout.b_2.w(com.bumptech.glide.d_2.k()),
                        first as () -> Any?,
                        second as () -> Any?,
                        flag
                    )
                }

                return Unit
            }
        }
    }
}
