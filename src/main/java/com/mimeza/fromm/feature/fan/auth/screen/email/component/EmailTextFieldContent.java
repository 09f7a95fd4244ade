/*
 * Composable callback that forwards nine captured arguments to a text field. Variant 0 goes to
 * EmailComponents.EmailTextField and any other value goes to PasswordComponents.PasswordTextField.
 * State, text, hint, field value, label, focus manager, action callback, value-change callback and
 * modifier reach either target unchanged. The changed flags handed on come from a fixed constant,
 * not from the caller's integer.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email.component;

import Wc.r_2;

import androidx.compose.runtime.j;
import androidx.compose.ui.focus.m_2;
import androidx.compose.ui.s_2;
import androidx.compose.ui.text.input.x_2;

import app.friends.ChatEvent;

import com.mimeza.fromm.feature.fan.auth.screen.password.component.PasswordComponents;

import kd.k_2;
import kd.n_2;

public final class EmailTextFieldContent implements n_2 {

    public final ChatEvent state;
    public final String text;
    public final String hint;
    public final x_2 textFieldValue;
    public final String label;
    public final m_2 focusManager;
    public final kd.a_2 onAction;
    public final k_2 onValueChange;
    public final s_2 modifier;

    /**
     * 0 selects the email field; every other value, negatives included, selects the password
     * field.
     */
    public final int variant;

    public EmailTextFieldContent(ChatEvent state, String text, String hint, x_2 textFieldValue, String label, m_2 focusManager, kd.a_2 onAction, k_2 onValueChange, s_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.text = text;
        this.hint = hint;
        this.textFieldValue = textFieldValue;
        this.label = label;
        this.focusManager = focusManager;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The first argument is cast without a check. The second is only tested to be a
                // non-null Integer, throwing ClassCastException or NullPointerException otherwise,
                // and its value is then ignored.
                j composer = (j) obj;
                ((Integer) obj2).getClass();
                int changedFlags = androidx.compose.runtime.b_2.D(196609);
                EmailComponents.EmailTextField(this.state, this.text, this.hint, this.textFieldValue, this.label, this.focusManager, this.onAction, this.onValueChange, this.modifier, composer, changedFlags);
                return r_2.a;
        }
        // Reached for every variant other than 0, because case 0 returns before the switch ends.
        j composer = (j) obj;
        ((Integer) obj2).getClass();
        int changedFlags = androidx.compose.runtime.b_2.D(196609);
        PasswordComponents.PasswordTextField(this.state, this.text, this.hint, this.textFieldValue, this.label, this.focusManager, this.onAction, this.onValueChange, this.modifier, composer, changedFlags);
        return r_2.a;
    }
}
