package com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component;

import Wc.r_2;

import androidx.compose.runtime.j;
import androidx.compose.ui.s_2;
import androidx.compose.ui.text.input.x_2;

import app.dispatch2.JsonChatMapper;

import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab;

import kd.k_2;
import kd.n_2;

/**
 * One class serves two call shapes: kind picks which composable invoke forwards to, and what each
 * field holds depends on kind.
 */
public final class VerifyEmailLambda implements n_2 {
    public final Object first;
    public final int kind;
    public final Object modifier;
    public final kd.a_2 onClick;
    public final Object second;
    public final Object target;
    public final Object extra1;
    public final Wc.d_2 extra2;
    public final Wc.d_2 extra3;
    public final int changed;

    /**
     * Sets kind 1. The two paging lists go in first and second, and the three click callbacks go
     * in extra1 to extra3.
     */
    public VerifyEmailLambda(MediaBoxTab target, androidx.paging.compose.b_2 paging, androidx.paging.compose.b_2 paging2, s_2 modifier, kd.a_2 onClick, k_2 onMediaClick, k_2 onPlayClick, k_2 onKeepClick, int changed) {
        this.kind = 1;
        this.target = target;
        this.first = paging;
        this.second = paging2;
        this.modifier = modifier;
        this.onClick = onClick;
        this.extra1 = onMediaClick;
        this.extra2 = onPlayClick;
        this.extra3 = onKeepClick;
        this.changed = changed;
    }

    /**
     * Sets kind 0. Here modifier holds the verification text and onClick holds the timeout action,
     * so the field names do not match their contents.
     */
    public VerifyEmailLambda(Object target, String title, x_2 verificationText, String resendText, VerificationCodeMode mode, kd.a_2 timeoutAction, kd.a_2 resendAction, n_2 openEmailApp, int changed) {
        this.kind = 0;
        this.target = target;
        this.first = title;
        this.modifier = verificationText;
        this.second = resendText;
        this.extra1 = mode;
        this.onClick = timeoutAction;
        this.extra2 = resendAction;
        this.extra3 = openEmailApp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // The constructors only ever set 0 or 1, and any value other than 0 takes the media box
        // branch.
        switch (this.kind) {
            case 0: {
                String title = (String) this.first;
                x_2 verificationText = (x_2) this.modifier;
                String resendText = (String) this.second;
                VerificationCodeMode mode = (VerificationCodeMode) this.extra1;
                kd.a_2 timeoutAction = this.onClick;
                kd.a_2 resendAction = (kd.a_2) this.extra2;
                n_2 openEmailApp = (n_2) this.extra3;
                j composer = (j) param1;
                ((Integer) param2).intValue();
                // The stored flag is ORed with 1 before D() and forwarded; for example, changed 6
                // becomes 7.
                int changedFlag = androidx.compose.runtime.b_2.D(this.changed | 1);
                VerificationCodeInputKt.VerificationCodeInput(this.target, title, verificationText, resendText, mode, timeoutAction, resendAction, openEmailApp, composer, changedFlag);
                break;
            }
            default: {
                MediaBoxTab selectedTab = (MediaBoxTab) this.target;
                androidx.paging.compose.b_2 mediaItems = (androidx.paging.compose.b_2) this.first;
                androidx.paging.compose.b_2 keptItems = (androidx.paging.compose.b_2) this.second;
                s_2 modifier = (s_2) this.modifier;
                k_2 onMediaClick = (k_2) this.extra1;
                k_2 onPlayClick = (k_2) this.extra2;
                k_2 onKeepClick = (k_2) this.extra3;
                j composer = (j) param1;
                ((Integer) param2).getClass();
                int changedFlag = androidx.compose.runtime.b_2.D(this.changed | 1);
                JsonChatMapper.MediaBoxContent(selectedTab, mediaItems, keptItems, modifier, this.onClick, onMediaClick, onPlayClick, onKeepClick, composer, changedFlag);
                break;
            }
        }
        return r_2.a;
    }
}
