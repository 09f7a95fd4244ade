/*
 * Draws the password screen as a function object invoked with padding values, a composer and
 * change flags. An outer column in the theme background holds a scrollable inner column with a
 * title, the password field and a footer, and then the submit button. The ordinal of `direction`
 * picks the texts and the footer layout, and `errorType` picks the field's event and error
 * message. Every user action goes to the single `onSubmit` callback through wrapper objects that
 * are cached and rebuilt only when their inputs change.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.input.x_2

import button.PasswordSubmitButton
import app.ui3.ForwardingCallback
import composechanges.changedInNewGroup
import composegroups.groupedStringResource
import composeoutline.noWhenBranchException
import composeoutline.setCompositeKeyHash
import palette.AppColors
import passwordinput.NoErrorEvent
import passwordinput.WrongPasswordEvent
import resources.stringResource
import app.typography.AppTypography
import theme.LocalColors
import theme.LocalTypography

import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MenuNavigationHandler
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState.ErrorType

import kotlin.NoWhenBranchMatchedException

/**
 * All inputs are fixed constructor values, so showing different state needs a new instance;
 * isKeyboardOpened is the only one read through `.value` while drawing.
 */
class PasswordScreenContent(
    private val direction: Direction,
    private val isButtonEnabled: Boolean,
    private val onSubmit: (Any) -> Unit,
    private val title: String,
    private val isValid: Boolean?,
    private val text: String,
    private val errorType: ErrorType,
    private val visualTransformation: x_2,
    private val focusRequester: m_2,
    private val canResend: Boolean,
    private val isResendEnabled: Boolean,
    private val isKeyboardOpened: N0_2<Boolean>
) : (L_2, j, Int) -> Unit {

    /**
     * When the bits masked by 6 are clear, dirty gains 4 if composerImpl.g(paddingValues) is true,
     * otherwise 2; if either bit is already set, changed is kept as given.
     */
    override fun invoke(paddingValues: L_2, composer: j, changed: Int) {
        val composerImpl = composer as n_2
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composerImpl.g(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Mask 0x13 keeps the values 1, 2 and 16; the body is bypassed only when they read exactly
        // 18 and composerImpl.y() is true. Example: changed 16 with g false gives dirty 18 and may
        // bypass; with g true dirty is 20, masked to 16, so the body runs.
        if ((dirty and 0x13) == 18 && composerImpl.y()) {
            composerImpl.O()
        } else {
            val colorsLocal = LocalColors
            val backgroundColor = (composerImpl.k(colorsLocal) as AppColors).background
            val backgroundShape = w_2.a
            val modifier = p_2.b
            val columnModifier = androidx.compose.foundation.layout.b_2.p(
                androidx.compose.foundation.g_2.f(modifier, backgroundColor, backgroundShape),
                paddingValues
            )
            val verticalArrangement = androidx.compose.foundation.layout.h_2.c
            val horizontalAlignment = androidx.compose.ui.d_2.H
            val columnMeasurePolicy = q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            // Node set-up: when composerImpl.O is true a node is created from nodeConstructor,
            // otherwise i0() runs; then measure policy, locals, key hash and modifier are applied
            // in that order. The inner column repeats this sequence.
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.b_2.z(composer, columnMeasurePolicy, setMeasurePolicy)
            val setCompositionLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.b_2.z(composer, columnLocals, setCompositionLocals)
            val setKeyHashBlock = androidx.compose.ui.node.g_2.i
            // The key-hash setter runs only on the O branch or when composerImpl.I() differs from
            // the hash captured before the node was opened.
            if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHashBlock)
            }
            val setModifier = androidx.compose.ui.node.g_2.c
            androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)

            // Scrollable inner column holding the form.
            val contentModifier = androidx.compose.foundation.layout.s_2.b(
                androidx.compose.foundation.g_2.s(modifier, androidx.compose.foundation.g_2.r(composer), true),
                1.0f
            )
            // `spacing` (24) sets both the inner column's padding and the size passed to b_2.e
            // under the title, so changing it moves both.
            val spacing = 24f
            val paddedModifier = androidx.compose.foundation.layout.b_2.q(contentModifier, spacing)
            val innerMeasurePolicy = q_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val innerKeyHash = composerImpl.P
            val innerLocals = composerImpl.m()
            val innerMaterialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.b_2.z(composer, innerMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, innerLocals, setCompositionLocals)
            if (composerImpl.O || composerImpl.I() != innerKeyHash) {
                setCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHashBlock)
            }
            androidx.compose.runtime.b_2.z(composer, innerMaterialized, setModifier)

            // Ordinals 0 and 1 share one title resource and 2 uses another; any other ordinal
            // throws through noWhenBranchException. Example: ordinal 1 fails the outer test
            // because 1 != 1 is false, so it takes the shared resource.
            val direction = direction
            val ordinal = direction.ordinal
            val titleText: String
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw noWhenBranchException(95338253, composerImpl, false)
                }
                titleText = groupedStringResource(composerImpl, 95340297, 2131952355, composer, false)
            } else {
                titleText = groupedStringResource(composerImpl, 95344648, 2131952354, composer, false)
            }
            val titleColor = (composerImpl.k(colorsLocal) as AppColors).titleText
            val typographyLocal = LocalTypography
            d0_2.b(
                titleText, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.k(typographyLocal) as AppTypography).titleStyle,
                composer, 0, 0, 65530
            )
            androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, spacing))

            val errorType = errorType
            // The event is chosen by ErrorType ordinal, but the message below compares named
            // constants, so reordering ErrorType entries changes the event and leaves the message
            // as it is.
            val inputEvent = when (errorType.ordinal) {
                0 -> NoErrorEvent
                1 -> WrongPasswordEvent
                else -> throw NoWhenBranchMatchedException()
            }
            // Label and hint each have a distinct resource for ordinals 0, 1 and 2, unlike the
            // title; other ordinals throw.
            val labelOrdinal = direction.ordinal
            val labelText: String
            if (labelOrdinal != 0) {
                if (labelOrdinal != 1) {
                    if (labelOrdinal != 2) {
                        throw noWhenBranchException(95361768, composerImpl, false)
                    }
                    labelText = groupedStringResource(composerImpl, 95363758, 2131952347, composer, false)
                } else {
                    labelText = groupedStringResource(composerImpl, 95369775, 2131952349, composer, false)
                }
            } else {
                labelText = groupedStringResource(composerImpl, 95366856, 2131952342, composer, false)
            }
            val hintOrdinal = direction.ordinal
            val hintText: String
            if (hintOrdinal != 0) {
                if (hintOrdinal != 1) {
                    if (hintOrdinal != 2) {
                        throw noWhenBranchException(95373349, composerImpl, false)
                    }
                    hintText = groupedStringResource(composerImpl, 95375341, 2131952346, composer, false)
                } else {
                    hintText = groupedStringResource(composerImpl, 95381294, 2131952348, composer, false)
                }
            } else {
                hintText = groupedStringResource(composerImpl, 95378407, 2131952341, composer, false)
            }
            // The error message and both field callbacks are built between U(95386195) and its
            // matching p(false); WRONG_PASSWORD loads a resource, and any entry other than it and
            // NONE throws.
            composerImpl.U(95386195)
            val errorMessage: String
            if (errorType == ErrorType.NONE) {
                errorMessage = ""
            } else {
                if (errorType != ErrorType.WRONG_PASSWORD) {
                    throw NoWhenBranchMatchedException()
                }
                errorMessage = stringResource(2131952340, composer)
            }
            // Caching rule: keep the object from composerImpl.I() unless changedInNewGroup reports
            // a different onSubmit or the stored object equals `empty`; in that case build a new
            // wrapper and pass it to f0. Both field callbacks depend only on onSubmit.
            val onSubmit = onSubmit
            val fieldActionChanged = changedInNewGroup(composerImpl, false, 95394870, onSubmit)
            var rememberedFieldAction = composerImpl.I()
            val empty = androidx.compose.runtime.i.a
            if (fieldActionChanged || rememberedFieldAction == empty) {
                rememberedFieldAction = MenuNavigationHandler(onSubmit, 6)
                composerImpl.f0(rememberedFieldAction)
            }
            // These casts require MenuNavigationHandler to be a () -> Unit and ForwardingCallback
            // to be a (String) -> Unit.
            val onFieldAction = rememberedFieldAction as () -> Unit
            val valueChangeChanged = changedInNewGroup(composerImpl, false, 95399040, onSubmit)
            var rememberedValueChange = composerImpl.I()
            if (valueChangeChanged || rememberedValueChange == empty) {
                rememberedValueChange = ForwardingCallback(onSubmit, 23)
                composerImpl.f0(rememberedValueChange)
            }
            val onValueChange = rememberedValueChange as (String) -> Unit
            composerImpl.p(false)
            // The field gets typed text back out only through onValueChange; the constructor's
            // `text` is not passed here and is used only by the submit action.
            PasswordTextField(
                inputEvent, labelText, hintText, visualTransformation, errorMessage, focusRequester,
                onFieldAction, onValueChange, null, composer, 196608
            )

            // Ordinal 0 shows a clickable link after b_2.e sized 16; ordinals 1 and 2 show
            // PasswordResendStatus, driven by canResend and isResendEnabled, after b_2.e sized 8;
            // other ordinals throw. Each branch opens its own U key.
            val footerOrdinal = direction.ordinal
            if (footerOrdinal != 0) {
                if (footerOrdinal != 1 && footerOrdinal != 2) {
                    throw noWhenBranchException(95405777, composerImpl, false)
                }
                composerImpl.U(-1336326860)
                androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, 8f))
                PasswordResendStatus(canResend, isResendEnabled, null, composer, 0)
                composerImpl.p(false)
            } else {
                composerImpl.U(-1337343381)
                androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, 16f))
                val linkText = stringResource(2131952345, composer)
                val linkModifier = androidx.compose.foundation.layout.b_2.r(U_2.a, 12f, 10f)
                val endAlignment = androidx.compose.ui.d_2.I
                // Only the link is aligned with endAlignment, through HorizontalAlignElement; the
                // column keeps horizontalAlignment for everything else.
                val alignedModifier = linkModifier.j(HorizontalAlignElement(endAlignment))
                composerImpl.U(95424694)
                // This handler is keyed with composerImpl.g(onSubmit) inside its own U(95424694)
                // block and is rebuilt when that check is true or the stored object equals
                // `empty`.
                val linkClickChanged = composerImpl.g(onSubmit)
                var rememberedLinkClick = composerImpl.I()
                if (linkClickChanged || rememberedLinkClick == empty) {
                    rememberedLinkClick = MenuNavigationHandler(onSubmit, 7)
                    composerImpl.f0(rememberedLinkClick)
                }
                val onLinkClick = rememberedLinkClick as () -> Unit
                composerImpl.p(false)
                val clickableModifier = com.bumptech.glide.c_2.G(alignedModifier, onLinkClick)
                val linkColor = (composerImpl.k(colorsLocal) as AppColors).linkText
                val linkStyle = (composerImpl.k(typographyLocal) as AppTypography).linkStyle
                d0_2.b(
                    linkText, clickableModifier, linkColor, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.j(3), 0L, 0, false, 0, 0, null, linkStyle,
                    composer, 0, 0, 65016
                )
                composerImpl.p(false)
            }
            // Matches the inner column's Y() opening, so the button built next belongs to the
            // outer column, below the scrollable area.
            composerImpl.p(true)

            val keyboardOpened = isKeyboardOpened.value
            val buttonOrdinal = direction.ordinal
            val buttonText: String
            if (buttonOrdinal != 0) {
                if (buttonOrdinal != 1) {
                    if (buttonOrdinal != 2) {
                        throw noWhenBranchException(119741403, composerImpl, false)
                    }
                    buttonText = groupedStringResource(composerImpl, 119743291, 2131951823, composer, false)
                } else {
                    buttonText = groupedStringResource(composerImpl, 119748360, 2131951821, composer, false)
                }
            } else {
                buttonText = groupedStringResource(composerImpl, 119745639, 2131951820, composer, false)
            }
            composerImpl.U(119753264)
            val title = title
            val isValid = isValid
            val text = text
            // The submit wrapper captures onSubmit, direction, title, isValid and text, so all
            // five are checked; if one is left out, a click could submit stale text or validity.
            // `or` is used instead of `||`, so every g call runs on each pass whatever the earlier
            // results.
            val submitChanged = composerImpl.g(onSubmit) or composerImpl.g(direction) or
                composerImpl.g(title) or composerImpl.g(isValid) or composerImpl.g(text)
            var rememberedSubmit = composerImpl.I()
            if (submitChanged || rememberedSubmit == empty) {
                rememberedSubmit = PasswordSubmitAction(onSubmit, direction, title, isValid, text)
                composerImpl.f0(rememberedSubmit)
            }
            val onSubmitClick = rememberedSubmit as () -> Unit
            composerImpl.p(false)
            PasswordSubmitButton(buttonText, keyboardOpened, isButtonEnabled, onSubmitClick, null, composer, 0)
            // Matches the outer column's Y() opening at the start of this branch.
            composerImpl.p(true)
        }
    }
}
