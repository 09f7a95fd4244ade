/*
 * Wraps a new email field value in an EmailFieldReducer of kind 0, which is the email-screen
 * branch.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email

import androidx.compose.ui.text.input.TextFieldValue
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class ChangeEmailText(val email: TextFieldValue) :
    StateTypeDispatcher(EmailFieldReducer(email, 0), 11)
