/*
 * Draws one of two clickable emoticon tab icons, chosen by kind. Kind 0 shows icon_summary_24
 * labelled "recent emoticon", and any other kind shows icon_explore_24 labelled "recommend
 * emoticon". Both branches first fold the modifier's state into the mask, then either call
 * composer.O() or draw. When they draw, they store a CallbackAction around onClick through
 * composer.f0, building it again only when composer.g(onClick) is true or the stored value is
 * androidx.compose.runtime.i.a. The branches differ only in drawable, description, group key and
 * action number, which is 11 or 12.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import actions.CallbackAction
import androidx.compose.foundation.layout.b_2
import androidx.compose.material3.t_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.s_2
import app.colors.ThemeColors
import com.mimeza.fromm.R
import resources.RetryStopReason
import app.typography.ThemeLocal

class EmoticonTabIcon(
    @JvmField val onClick: Function1<*, *>,
    @JvmField val kind: Int
) : (s_2, j, Int) -> Unit {

    override fun invoke(
        innerModifier: s_2,
        composer: j,
        changed: Int
    ) {
        composer as n_2
        when (kind) {
            0 -> {
                // If the bits in mask 6 are unset, they are filled from composer.g(innerModifier):
                // 4 when it returns true, otherwise 2. A value the caller already set in those
                // bits is kept.
                val changedFirst = if ((changed and 6) == 0) {
                    changed or if (composer.g(innerModifier)) 4 else 2
                } else changed

                // 0x13 covers the bit values 1, 2 and 16, and 18 means 2 and 16 are set while 1 is
                // clear. Example: changed 16 with composer.g false becomes 18, so the branch then
                // depends only on composer.y().
                if ((changedFirst and 0x13) == 18 && composer.y()) {
                    composer.O()
                } else {
                    val painter = RetryStopReason.painterResource(
                        R.drawable.icon_summary_24,
                        0,
                        composer
                    )
                    composer.U(-646579620)
                    val changedCallback = composer.g(onClick)
                    var clickAction = composer.I()
                    if (changedCallback || clickAction === androidx.compose.runtime.i.a) {
                        clickAction = CallbackAction(onClick, 11)
                        composer.f0(clickAction)
                    }
                    composer.p(false)
                    // The clickable modifier goes through b_2.r with 10f and 8f, and the icon is
                    // tinted with the theme's surfaceContainerHighest.
                    t_2.a(
                        painter,
                        "recent emoticon",
                        b_2.r(
                            com.bumptech.glide.c_2.G(innerModifier, clickAction as Function0<*>),
                            10f,
                            8f
                        ),
                        (composer.k(ThemeLocal.LocalColors) as ThemeColors).surfaceContainerHighest(),
                        composer,
                        48,
                        0
                    )
                }
            }

            else -> {
                // Repeats the mask handling of kind 0; keep both copies matching when changing
                // either one.
                val changedFirst = if ((changed and 6) == 0) {
                    changed or if (composer.g(innerModifier)) 4 else 2
                } else changed

                if ((changedFirst and 0x13) == 18 && composer.y()) {
                    composer.O()
                } else {
                    composer.U(-386108352)
                    val changedCallback = composer.g(onClick)
                    var clickAction = composer.I()
                    if (changedCallback || clickAction === androidx.compose.runtime.i.a) {
                        clickAction = CallbackAction(onClick, 12)
                        composer.f0(clickAction)
                    }
                    composer.p(false)
                    val iconModifier = b_2.r(
                        com.bumptech.glide.c_2.G(innerModifier, clickAction as Function0<*>),
                        10f,
                        8f
                    )
                    t_2.a(
                        RetryStopReason.painterResource(
                            R.drawable.icon_explore_24,
                            0,
                            composer
                        ),
                        "recommend emoticon",
                        iconModifier,
                        (composer.k(ThemeLocal.LocalColors) as ThemeColors).surfaceContainerHighest(),
                        composer,
                        48,
                        0
                    )
                }
            }
        }
    }
}
