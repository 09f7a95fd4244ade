/*
 * Supplies the bottom-button content for four auth-screen variants. The constructor fixes a kind
 * and a navigation callback, and each invoke call picks a branch by kind and may stop early after
 * the check on flags. Otherwise it builds or reuses a click handler bound to the callback and
 * passes it, wrapped with that kind's content object, to AppUtils.BottomBarButtons. Every branch
 * returns r_2.a, so the result carries no data.
 */
package app.auth.ui;

import Wc.r_2;

import app.util2.AppUtils;

import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MenuNavigationHandler;

import kd.a_2;
import kd.k_2;
import kd.n_2;

import ui.ButtonContentLambda;

/**
 * Composable bottom-button content for the auth screens, selected by {@code kind}.
 */
public final class AuthScreenLambda implements n_2 {
    /**
     * Chooses the branch in invoke: 0, 1 and 2 select their own cases, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Captured by every click handler built in invoke, and also the value each branch hands to g
     * when deciding whether to rebuild that handler.
     */
    public final k_2 onNavigate;

    public AuthScreenLambda(k_2 onNavigate, int kind) {
        this.kind = kind;
        this.onNavigate = onNavigate;
    }

    /**
     * composerValue must be an androidx.compose.runtime.j that is also an n_2, and flags must be a
     * Number; any other type throws ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object composerValue, Object flags) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerValue;
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((((Number) flags).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 skippingComposer = (androidx.compose.runtime.n_2) composer;
                    // Only the low two bits of flags count: 2 or 6 give 2 and reach y(), while 3
                    // gives 3 and goes straight on to draw; when y() is false the code falls
                    // through and draws as well.
                    if (skippingComposer.y()) {
                        skippingComposer.O();
                        break;
                    }
                }
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                composerImpl.U(455071584);
                k_2 onNavigate = this.onNavigate;
                boolean changed = composerImpl.g(onNavigate);
                Object value = composerImpl.I();
                if (changed || value == androidx.compose.runtime.i.a) {
                    value = new ApplicationComponent(onNavigate, 0);
                    composerImpl.f0(value);
                }
                a_2 onClick = (a_2) value;
                composerImpl.p(false);
                androidx.compose.runtime.internal.a_2 content = BottomButtonContent.content;
                // In this branch and in kinds 1 and 2 the content wrapper is built with false and
                // 9, and BottomBarButtons gets nulls in its first and third slots with 0 and 5
                // last.
                AppUtils.BottomBarButtons(null, new ButtonContentLambda(false, onClick, content, 9), null, composerImpl, 0, 5);
                break;
            }
            // Same steps as kind 0, but with its own integer passed to U, a MenuNavigationHandler
            // built with 3, and the email content.
            case 1: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerValue;
                if ((((Number) flags).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 skippingComposer = (androidx.compose.runtime.n_2) composer;
                    if (skippingComposer.y()) {
                        skippingComposer.O();
                        break;
                    }
                }
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                composerImpl.U(-298985514);
                k_2 onNavigate = this.onNavigate;
                boolean changed = composerImpl.g(onNavigate);
                Object value = composerImpl.I();
                if (changed || value == androidx.compose.runtime.i.a) {
                    value = new MenuNavigationHandler(onNavigate, 3);
                    composerImpl.f0(value);
                }
                a_2 onClick = (a_2) value;
                composerImpl.p(false);
                androidx.compose.runtime.internal.a_2 content = com.mimeza.fromm.feature.fan.auth.screen.email.component.EmailButtonContent.content;
                AppUtils.BottomBarButtons(null, new ButtonContentLambda(false, onClick, content, 9), null, composerImpl, 0, 5);
                break;
            }
            // Password variant: a MenuNavigationHandler built with 5 and the password content,
            // otherwise identical to kind 1.
            case 2: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerValue;
                if ((((Number) flags).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 skippingComposer = (androidx.compose.runtime.n_2) composer;
                    if (skippingComposer.y()) {
                        skippingComposer.O();
                        break;
                    }
                }
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                composerImpl.U(-474028565);
                k_2 onNavigate = this.onNavigate;
                boolean changed = composerImpl.g(onNavigate);
                Object value = composerImpl.I();
                if (changed || value == androidx.compose.runtime.i.a) {
                    value = new MenuNavigationHandler(onNavigate, 5);
                    composerImpl.f0(value);
                }
                a_2 onClick = (a_2) value;
                composerImpl.p(false);
                androidx.compose.runtime.internal.a_2 content = com.mimeza.fromm.feature.fan.auth.screen.password.component.PasswordButtonContent.content;
                AppUtils.BottomBarButtons(null, new ButtonContentLambda(false, onClick, content, 9), null, composerImpl, 0, 5);
                break;
            }
            // Catches every other kind and is the only branch that builds ButtonContentLambda with
            // true and 8 instead of false and 9; it pairs a MenuNavigationHandler built with 13
            // with the verify-email content.
            default: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerValue;
                if ((((Number) flags).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 skippingComposer = (androidx.compose.runtime.n_2) composer;
                    if (skippingComposer.y()) {
                        skippingComposer.O();
                        break;
                    }
                }
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                composerImpl.U(234628082);
                k_2 onNavigate = this.onNavigate;
                boolean changed = composerImpl.g(onNavigate);
                Object value = composerImpl.I();
                if (changed || value == androidx.compose.runtime.i.a) {
                    value = new MenuNavigationHandler(onNavigate, 13);
                    composerImpl.f0(value);
                }
                a_2 onClick = (a_2) value;
                composerImpl.p(false);
                androidx.compose.runtime.internal.a_2 content = com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component.VerifyEmailButtonContent.content;
                AppUtils.BottomBarButtons(null, new ButtonContentLambda(true, onClick, content, 8), null, composerImpl, 0, 5);
                break;
            }
        }
        // Reached from every branch, including the early exits that break right after O().
        return r_2.a;
    }
}
