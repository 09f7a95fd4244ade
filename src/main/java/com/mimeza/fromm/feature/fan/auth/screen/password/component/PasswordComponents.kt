/*
 * Compose UI for a password-entry screen. PasswordContent wraps a Scaffold around NavigationHeader
 * and PasswordScreenContent, passing state down and handing intents back through onAction.
 * PasswordTextField drives a SpecificTextField whose decoration box hosts ManageTextFieldActions,
 * which reads and toggles a locally remembered visibility flag. PasswordRequirements stacks two
 * RequirementRow lines whose icon and text colors animate between met and unmet theme colors.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordAction
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState
import app.friends.ChatEvent
import app.support.AppUtils
import textfield.SpecificTextField
import theme.LocalColors
import theme.LocalTypography
import app.chat.tracking.ChatEventTracker

@Composable
fun PasswordContent(
    direction: Direction,
    title: String,
    isButtonEnabled: Boolean?,
    text: String,
    value: TextFieldValue,
    isValid: Boolean,
    errorType: PasswordState.ErrorType,
    isResendEnabled: Boolean,
    isKeyboardOpened: Boolean,
    onAction: (PasswordAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // The FocusRequester is remembered so the same instance survives recomposition when it is
    // handed down to PasswordScreenContent.
    val focusRequester = remember { FocusRequester() }
    // The State object itself, not its value, is passed to PasswordScreenContent, so that code can
    // read the current value itself.
    val isDensity = AppUtils.rememberDensityState()

    // Drops the focus once the observed state turns false
    LaunchedEffect(isDensity.value) {
        if (!isDensity.value) {
            focusManager.clearFocus()
        }
    }

    // NavigationHeader gets the same onAction as the body, so header and content events reach one
    // handler.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { NavigationHeader(onAction) },
        content = { paddingValues ->
            PasswordScreenContent(
                direction = direction,
                isValid = isValid,
                onAction = onAction,
                title = title,
                isButtonEnabled = isButtonEnabled,
                text = text,
                errorType = errorType,
                value = value,
                focusRequester = focusRequester,
                isResendEnabled = isResendEnabled,
                isKeyboardOpened = isKeyboardOpened,
                isDensity = isDensity
            )
        })
}

@Composable
fun PasswordTextField(
    event: ChatEvent,
    title: String,
    hint: String,
    value: TextFieldValue,
    description: String,
    focusRequester: FocusRequester,
    onClickClear: () -> Unit,
    onTextChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Visibility starts hidden each time this field enters composition. It is local UI state
    // rather than part of PasswordState, so it resets when the field leaves composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // While hidden, a new PasswordVisualTransformation is created on each recomposition.
    // VisualTransformation.None shows the raw characters.
    val visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()

    // Autocorrect is off and the keyboard type is Password, so the input method is asked not to
    // correct the typed text.
    SpecificTextField(
        value = value,
        modifier = modifier,
        descriptionText = description,
        focusRequester = focusRequester,
        event = event,
        onValueChange = onTextChanged,
        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password),
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            ChatEventTracker.TextFieldDecoration(
                title,
                value,
                hint,
                event,
                innerTextField,
                {
                    // The flag is handed over as a lambda, so ManageTextFieldActions reads the
                    // current value when it calls it. onClickHidden flips the flag, which
                    // recomposes the field with the other transformation.
                    ManageTextFieldActions(
                        value = value,
                        onClickClear = onClickClear,
                        onClickHidden = { passwordVisible = passwordVisible.not() },
                        state = {
                            passwordVisible
                        })
                },
                null
            )
        })
}

@Composable
fun PasswordRequirements(
    showHint: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // showHint drives the first requirement and enabled drives the second. The flags are
        // independent, so either row can show as met on its own.
        RequirementRow(
            isMet = showHint,
            text = stringResource(2131952343)
        )

        RequirementRow(
            isMet = enabled,
            text = stringResource(2131952344)
        )
    }
}

@Composable
fun RequirementRow(
    isMet: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Met rows use primary for both the icon and the text. Unmet rows split the colors:
    // iconDisabled for the icon and textDisabled for the text.
    val color = if (isMet) {
        LocalColors.current.primary
    } else {
        LocalColors.current.iconDisabled
    }

    // animateColorAsState animates from the previous target whenever the color changes, so
    // flipping isMet fades the color instead of snapping. Both results are read through .value
    // inside the Row.
    val rowColor = animateColorAsState(color)

    val textColor = if (isMet) {
        LocalColors.current.primary
    } else {
        LocalColors.current.textDisabled
    }

    val animateTextColor = animateColorAsState(textColor)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and the Text carries
        // the meaning.
        Icon(
            painter = painterResource(2131231095),
            contentDescription = null,
            tint = rowColor.value
        )

        Text(
            text = text,
            color = animateTextColor.value,
            style = LocalTypography.current.caption
        )
    }
}
