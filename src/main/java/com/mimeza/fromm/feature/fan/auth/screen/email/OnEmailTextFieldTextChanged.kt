/*
 * Action carrying the new email field value, which runAction turns into ChangeEmailText.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email

import androidx.compose.ui.text.input.TextFieldValue

data class OnEmailTextFieldTextChanged(val email: TextFieldValue) : EmailAction
