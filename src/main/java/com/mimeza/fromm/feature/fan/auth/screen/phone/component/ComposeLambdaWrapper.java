/*
 * Fits five different composable calls into one Function2 shape. A constructor stores an integer
 * kind, two untyped operands and a boolean. invoke casts the two operands by kind and forwards
 * them with the composer. Kind 0 goes to the country selector, 1 to the auth footer, 2 to a label
 * text, 3 to coil3.network.g_2.a, and any other value to a chat message row. The fields are final,
 * so the same object can be invoked again with the same arguments.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.s_2;

import app.chat.model.ChatItem;
import chat.ChatMessage;

import com.mimeza.fromm.feature.favorite.screen.FavoriteComponents;

import footer.Composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import messages.ChatMessageRow;

import app.model.PhoneCountry;

// Invokes one of several composables, selected by kind.
public final class ComposeLambdaWrapper implements Function2 {

    /**
     * Picks the branch in invoke, so it must match the runtime types stored in first and second.
     * Otherwise the casts there throw ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ComposeLambdaWrapper(int changedFlags, int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * The caller supplies kind, so the same shape serves kind 0 (PhoneCountry plus callback) and
     * the default branch (ChatItem plus callback).
     */
    public ComposeLambdaWrapper(Object first, boolean flag, kd.k_2 callback, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = callback;
    }

    /**
     * Kind is fixed to 1, so this constructor always leads to the AuthFooter branch, with onClick
     * as first and callback as second.
     */
    public ComposeLambdaWrapper(boolean flag, kd.a_2 onClick, kd.k_2 callback, int changedFlags) {
        this.kind = 1;
        this.flag = flag;
        this.first = onClick;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Each case casts first and second to the exact types its target needs.
        switch (kind) {
            case 0: {
                PhoneCountry country = (PhoneCountry) first;
                kd.k_2 callback = (kd.k_2) second;
                int i = 1;
                int changed = androidx.compose.runtime.b_2.D(i | 1);
                // CountrySelector takes the boolean between the country and the callback.
                PhoneComponents.CountrySelector(country, flag, callback, composer, changed);
                break;
            }
            case 1: {
                kd.a_2 onClickTerms = (kd.a_2) first;
                kd.k_2 onClickLegal = (kd.k_2) second;
                int mask = 1;
                int changed = androidx.compose.runtime.b_2.D(mask | 1);
                Composables.AuthFooter(flag, onClickTerms, onClickLegal, composer, changed);
                break;
            }
            case 2: {
                String title = (String) first;
                s_2 modifier = (s_2) second;
                int changed = androidx.compose.runtime.b_2.D(1);
                // LabelText puts its arguments in a different order: changed flags and composer
                // come before modifier, title and flag.
                FavoriteComponents.LabelText(changed, composer, modifier, title, flag);
                break;
            }
            case 3: {
                s_2 modifier = (s_2) first;
                ChatMessage message = (ChatMessage) second;
                // This branch builds its changed value from 7, while the other branches use 1.
                int changed = androidx.compose.runtime.b_2.D(7);
                coil3.network.g_2.a(modifier, message, flag, composer, changed);
                break;
            }
            // Any kind outside 0 to 3, for example 4 or -1, lands here and needs first to be a
            // ChatItem.
            default: {
                ChatItem item = (ChatItem) first;
                kd.k_2 callback = (kd.k_2) second;
                int changed = androidx.compose.runtime.b_2.D(1);
                ChatMessageRow.Content(item, flag, callback, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
