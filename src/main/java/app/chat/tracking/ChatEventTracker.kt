/*
 * Maps tracking events to analytics names, draws a bordered text input with an optional caption,
 * and wraps two small SQL steps. An event's name comes from its runtime type: an EventAction
 * paired with a fixed suffix. The input function first resolves defaults from a bit set, then
 * derives border, caption and background colours from the style and a focus flag. That flag is
 * kept across passes and handed to a focus listener. The SQL helpers run one statement step, or
 * build and throw an SQLException.
 */
package app.chat.tracking

import android.database.SQLException
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.text.w_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.graphics.M_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.p_2
import androidx.compose.ui.s_2
import androidx.compose.ui.text.P_2
import androidx.compose.ui.text.input.G_2
import androidx.compose.ui.text.input.H_2
import androidx.compose.ui.text.input.x_2
import app.analytics.NamedEvent
import app.colors.ThemeColors
import app.compose.ComposeHelpers
import app.friends.ChatEvent
import app.inputfield.Filled
import app.inputfield.Outlined
import app.inputfield.Plain
import app.shape.Dimens
import app.state.StateLambda
import app.tracking.event.ChatroomViewEvent
import app.tracking.event.ClickButtonOutlinkToStore
import app.tracking.event.ClickButtonViewEmoticonDetail
import app.tracking.event.ClickSectionViewEmoticonDetail
import app.tracking.event.ClickSubscriptionStatus
import app.tracking.event.CompleteSendMessageArti
import app.tracking.event.CompleteSendMessageFan
import app.tracking.event.ReplyOnboardingEvent
import app.tracking.event.ViewEmoticonDetail
import app.typography.AppTypography
import app.typography.ThemeLocal
import com.mimeza.fromm.core.analytics.mixpanel.EventAction

/**
 * Subclasses inherit one name getter that branches on the instance's runtime type, so adding a new
 * event type needs a new branch here.
 */
abstract class ChatEventTracker: NamedEvent {

    /**
     * Only the nine listed types resolve. Any other instance throws NoWhenBranchMatchedException
     * when name is read. The two emoticon-detail clicks share the suffix "view_emoticon_detail"
     * and differ only by CLICK_BUTTON versus CLICK_SECTION.
     */
    override val name: String
        get() = when (this) {
            is ReplyOnboardingEvent -> EventAction.VIEW_POPUP.toEventName(
                "reply_onboarding"
            )
            is CompleteSendMessageArti -> EventAction.COMPLETE.toEventName(
                "send_message_artist"
            )
            is CompleteSendMessageFan -> EventAction.COMPLETE.toEventName(
                "send_message_fan"
            )
            is ChatroomViewEvent -> EventAction.VIEW_PAGE.toEventName(
                "chatroom"
            )
            is ClickSubscriptionStatus -> EventAction.CLICK_BUTTON.toEventName(
                 "subscription_status_setting"
            )
            is ClickButtonViewEmoticonDetail -> EventAction.CLICK_BUTTON.toEventName(
                "view_emoticon_detail"
            )
            is ClickSectionViewEmoticonDetail -> EventAction.CLICK_SECTION.toEventName(
                "view_emoticon_detail"
            )
            is ClickButtonOutlinkToStore -> EventAction.CLICK_BUTTON.toEventName(
                "outlink_to_store"
            )
            is ViewEmoticonDetail -> EventAction.VIEW_PAGE.toEventName(
                "emoticon_detail"
            )
            else -> throw NoWhenBranchMatchedException()
        }

}

/**
 * changed carries caller-side bits for each argument. defaultBits has one bit per parameter that
 * must take its default: 2 modifier, 4 enabled, 8 label, 0x10 focusRequester, 0x20 style, 0x40
 * onValueChange, 0x80 keyboardOptions, 0x100 visualTransformation, 0x200 decoration. value has no
 * default bit.
 */
fun OutlinedInputField(
    value: x_2,
    modifier: s_2,
    enabled: Boolean,
    label: String,
    focusRequester: m_2,
    style: ChatEvent,
    onValueChange: (x_2) -> Unit,
    keyboardOptions: w_2,
    visualTransformation: H_2,
    decoration: ((j, Int) -> Unit, j, Int) -> Unit,
    composer: j,
    changed: Int,
    defaultBits: Int
) {
    // A composer that is not an n_2 fails here with ClassCastException.
    val composer2 = composer as n_2
    composer2.W(-159535645)
    // Each argument owns a three-bit slot in the dirty word, and value's slot is bits 1 to 3. If
    // the caller left that slot empty, it becomes 4 when g(value) is true and 2 otherwise.
    // Example: changed = 0 and g true gives dirty0 = 4.
    var dirty0 = if ((changed and 6) == 0) (if (composer2.g(value)) 4 else 2) or changed else changed
    var modifierVar = modifier
    // A defaulted argument gets both low bits of its slot, here 0x30, without consulting g.
    if ((defaultBits and 2) != 0) {
        dirty0 = dirty0 or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty0 = dirty0 or if (composer2.g(modifier)) 32 else 16
    }
    // The enabled slot is always marked 0x180, because enabled is never passed to g.
    var dirty = dirty0 or 0x180
    if ((defaultBits and 8) != 0) {
        dirty = dirty0 or 0xd80
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer2.g(label)) 2048 else 1024
    }
    var focusRequesterVar = focusRequester
    // focusRequester has no defaulted shortcut. When defaulted, its slot is 8192 even if g would
    // be true.
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if ((defaultBits and 0x10) == 0 && composer2.g(focusRequester)) 16384 else 8192
    }
    var styleVar = style
    if ((defaultBits and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or if (composer2.g(style)) 131072 else 65536
    }
    var onValueChangeVar = onValueChange
    if ((defaultBits and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        // onValueChange and decoration are tested with i rather than g.
        dirty = dirty or if (composer2.i(onValueChange)) 1048576 else 524288
    }
    if ((defaultBits and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (composer2.g(keyboardOptions)) 8388608 else 4194304
    }
    if ((defaultBits and 0x100) != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or if (composer2.g(visualTransformation)) 67108864 else 33554432
    }
    if ((defaultBits and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or if (composer2.i(decoration)) 536870912 else 268435456
    }
    var enabledVar = enabled
    val labelVar: String
    val keyboardOptionsVar: w_2
    val visualTransformationVar: H_2
    val decorationVar: ((j, Int) -> Unit, j, Int) -> Unit

    // Skips the whole body when no argument changed
    if ((dirty and 0x12492493) == 306783378 && composer2.y()) {
        composer2.O()
        labelVar = label
        keyboardOptionsVar = keyboardOptions
        visualTransformationVar = visualTransformation
        decorationVar = decoration
    } else {
        composer2.Q()
        val empty = androidx.compose.runtime.i.a
        val modifierCompanion = p_2.b
        // With changed bit 0 set and x() false, no defaults are recomputed; the passed values
        // stand, and a defaulted focusRequester has its slot cleared.
        if ((changed and 1) != 0 && !composer2.x()) {
            composer2.O()
            if ((defaultBits and 0x10) != 0) {
                // Clearing 0xe000 empties the focusRequester slot, bits 13 to 15.
                dirty = dirty and 0xe000.inv()
            }
            labelVar = label
            keyboardOptionsVar = keyboardOptions
            visualTransformationVar = visualTransformation
            decorationVar = decoration
        } else {
            if ((defaultBits and 2) != 0) {
                modifierVar = modifierCompanion
            }
            // An empty label means no caption row is drawn further down.
            labelVar = if ((defaultBits and 8) != 0) "" else label
            if ((defaultBits and 0x10) != 0) {
                // A defaulted focusRequester is constructed here on every pass that reaches this
                // branch.
                focusRequesterVar = m_2()
                dirty = dirty and 0xe000.inv()
            }
            if ((defaultBits and 0x20) != 0) {
                styleVar = Filled
            }
            if ((defaultBits and 0x40) != 0) {
                composer2.U(-988759679)
                // The no-op lambda is built only when I() returns the same object as empty, and is
                // then handed to f0.
                var rememberedChange = composer2.I()
                if (rememberedChange === empty) {
                    rememberedChange = { _: x_2 -> }
                    composer2.f0(rememberedChange)
                }
                @Suppress("UNCHECKED_CAST")
                onValueChangeVar = rememberedChange as (x_2) -> Unit
                composer2.p(false)
            }
            keyboardOptionsVar = if ((defaultBits and 0x80) != 0) w_2.e else keyboardOptions
            visualTransformationVar = if ((defaultBits and 0x100) != 0) G_2.a else visualTransformation
            decorationVar = if ((defaultBits and 0x200) != 0) Plain else decoration
            if ((defaultBits and 4) != 0) {
                enabledVar = true
            }
        }
        composer2.q()

        composer2.U(-988749951)
        // The focus flag starts false and uses the same I()/empty/f0 pattern.
        var focusedState = composer2.I()
        if (focusedState === empty) {
            focusedState = androidx.compose.runtime.b_2.t(false)
            composer2.f0(focusedState)
        }
        val isFocused = focusedState as Z_2<*>
        composer2.p(false)

        // Filled picks focusedBorder or unfocusedBorder from the focus flag. Outlined always uses
        // muted. Any other style throws through ComposeHelpers.noWhenBranch.
        val borderColor: Long
        if (styleVar == Filled) {
            composer2.U(-586316982)
            if (isFocused.value as Boolean) {
                composer2.U(-586287873)
                borderColor = (composer2.k(ThemeLocal.LocalColors) as ThemeColors).focusedBorder()
                composer2.p(false)
            } else {
                composer2.U(-586214589)
                borderColor = (composer2.k(ThemeLocal.LocalColors) as ThemeColors).unfocusedBorder()
                composer2.p(false)
            }
            composer2.p(false)
        } else {
            if (styleVar != Outlined) {
                throw ComposeHelpers.noWhenBranch(-988746400, composer2, false)
            }
            composer2.U(-988737141)
            borderColor = (composer2.k(ThemeLocal.LocalColors) as ThemeColors).muted()
            composer2.p(false)
        }
        val borderColorState = androidx.compose.animation.G_2.a(borderColor, "borderColor", composer2, 384, 10)

        val descColor: Long
        // The caption colour ignores focus: description for Filled, muted for Outlined.
        if (styleVar == Filled) {
            composer2.U(-988730587)
            descColor = (composer2.k(ThemeLocal.LocalColors) as ThemeColors).description()
            composer2.p(false)
        } else {
            if (styleVar != Outlined) {
                throw ComposeHelpers.noWhenBranch(-988732770, composer2, false)
            }
            composer2.U(-988728533)
            descColor = (composer2.k(ThemeLocal.LocalColors) as ThemeColors).muted()
            composer2.p(false)
        }
        val descColorState = androidx.compose.animation.G_2.a(descColor, "descriptionColor", composer2, 384, 10)

        val measurePolicy = q_2.a(h_2.c, androidx.compose.ui.d_2.H, composer2, 0)
        val compositeKeyHash = composer2.P
        val localMap = composer2.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composer2, modifierVar)
        val nodeFactory = g_2.b
        composer2.Y()
        // A new node is made with l(nodeFactory) only when O is true; otherwise i0 runs instead.
        if (composer2.O) {
            composer2.l(nodeFactory)
        } else {
            composer2.i0()
        }
        androidx.compose.runtime.b_2.z(composer2, measurePolicy, g_2.f)
        androidx.compose.runtime.b_2.z(composer2, localMap, g_2.e)
        val setCompositeKeyHash = g_2.i
        // The composite key hash is written only on that creation path, or when I() differs from
        // the current hash.
        if (composer2.O || composer2.I() != compositeKeyHash) {
            ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.z(composer2, materializedModifier, g_2.c)

        composer2.U(-813783502)
        var focusListener = composer2.I()
        if (focusListener === empty) {
            // The listener is built once around isFocused, which ties focus changes to the border
            // colour chosen above.
            focusListener = StateLambda(isFocused, 6)
            composer2.f0(focusListener)
        }
        @Suppress("UNCHECKED_CAST")
        val onFocus = focusListener as (Any?) -> Unit
        composer2.p(false)

        val fieldMod = U_2.b(androidx.compose.ui.focus.b_2.w(modifierCompanion, onFocus), 64f)
        val borderColorValue = (borderColorState.value as androidx.compose.ui.graphics.q_2).a
        val gap = 8f
        // The border is 2f wide with a rounded shape of 8f. The same gap later spaces the caption
        // from the field.
        val borderedMod = androidx.compose.foundation.g_2.g(fieldMod, 2f, borderColorValue, Dimens.roundedShape(gap))
        composer2.U(-813772035)
        val backgroundColor: Long
        // Filled uses the fixed q_2.h background and Outlined uses fieldBackground. An unknown
        // style throws NoWhenBranchMatchedException directly here.
        if (styleVar == Filled) {
            backgroundColor = androidx.compose.ui.graphics.q_2.h
        } else {
            if (styleVar != Outlined) {
                throw NoWhenBranchMatchedException()
            }
            backgroundColor = (composer2.k(ThemeLocal.LocalColors) as ThemeColors).fieldBackground()
        }
        composer2.p(false)
        val bgModifier = androidx.compose.foundation.g_2.f(borderedMod, backgroundColor, androidx.compose.ui.graphics.w_2.a)
        val horizontalPadding = 16f
        // Horizontal padding of 16f goes on both sides, and focusRequesterVar is attached last.
        val m5 = androidx.compose.ui.focus.b_2.k(androidx.compose.ui.draw.e_2.c(androidx.compose.foundation.layout.b_2.u(bgModifier, horizontalPadding, 0f, horizontalPadding, 0f, 10)), focusRequesterVar)
        val typographyLocal = ThemeLocal.LocalTypography
        val textStyle = (composer2.k(typographyLocal) as AppTypography).heading5_SemiBold
        val colorsLocal = ThemeLocal.LocalColors
        // The last int arguments move dirty slots into the callee's positions. For example,
        // onValueChange bits 19 to 21 shift right by 15 into bits 4 to 6, so 0x100000 becomes
        // 0x20. Enabled moves left by 3 into 0x1c00.
        androidx.compose.foundation.text.e_2.a(
            value, onValueChangeVar, m5, enabledVar, false,
            P_2.a(textStyle, (composer2.k(colorsLocal) as ThemeColors).text(), 0L, null, null, 0L, null, 0, 0L, null, 16777214),
            keyboardOptionsVar, null,
            true, 0, 0, visualTransformationVar, null, null,
            M_2((composer2.k(colorsLocal) as ThemeColors).cursor()), decorationVar, composer2,
            (dirty and 0xe) or 0x6000000 or ((dirty shr 15) and 0x70) or ((dirty shl 3) and 0x1c00) or ((dirty shr 3) and 0x380000),
            ((dirty shr 21) and 0x70) or ((dirty shr 12) and 0x70000),
            13968
        )

        composer2.U(-813747124)
        // The caption row exists only for a non-empty label. Shifting dirty right by 9 moves the
        // label slot, bits 10 to 12, into bits 1 to 3.
        if (labelVar.length > 0) {
            androidx.compose.foundation.layout.b_2.e(composer2, U_2.b(modifierCompanion, gap))
            val labelMod = androidx.compose.foundation.layout.b_2.u(modifierCompanion, horizontalPadding, 0f, horizontalPadding, 0f, 10)
            val captionStyle = (composer2.k(typographyLocal) as AppTypography).caption1
            d0_2.b(
                labelVar, labelMod, (descColorState.value as androidx.compose.ui.graphics.q_2).a, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, captionStyle, composer2, ((dirty shr 9) and 0xe) or 0x30, 0, 65528
            )
        }
        composer2.p(false)
        composer2.p(true)
    }
    // When s() returns a scope, its d calls this function again with the resolved values, the same
    // defaultBits and changed with bit 0 set. That bit makes the skip test above fail on that
    // call.
    val scope = composer2.s()
    if (scope != null) {
        scope.d = { composerParam: j, _: Int ->
            OutlinedInputField(
                value,
                modifierVar,
                enabledVar,
                labelVar,
                focusRequesterVar,
                styleVar,
                onValueChangeVar,
                keyboardOptionsVar,
                visualTransformationVar,
                decorationVar,
                composerParam,
                changed or 1,
                defaultBits
            )
        }
    }
}

/**
 * The statement is stepped exactly once and the step's result is ignored; use closes it even when
 * step throws.
 */
fun DbConnection.execSQL(sql: String) {
    prepare(sql).use { statement ->
        statement.step()
    }
}

/**
 * This always throws. A null message leaves out the suffix, so code 5 with "busy" reads "Error
 * code: 5, message: busy", and code 5 with null reads "Error code: 5".
 */
fun throwSqlException(errorCode: Int, message: String?) {
    val builder = StringBuilder()
    builder.append("Error code: $errorCode")
    if (message != null) {
        builder.append(", message: $message")
    }
    throw SQLException(builder.toString())
}
