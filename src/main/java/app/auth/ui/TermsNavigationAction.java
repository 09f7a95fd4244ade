/*
 * Click action for one terms row. invoke wraps the row's termsType in a TermsCheckEvent when kind
 * is 0, or in a TermsOpenEvent for any other kind, passes the event to onNavigate, then returns
 * r_2.a.
 */
package app.auth.ui;

import Wc.r_2;

import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsCheckEvent;
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsItem;
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsOpenEvent;

import kd.a_2;
import kd.k_2;

public final class TermsNavigationAction implements a_2 {
    public final int kind;
    public final k_2 onNavigate;
    public final TermsItem source;

    public TermsNavigationAction(k_2 onNavigate, TermsItem source, int kind) {
        this.kind = kind;
        this.onNavigate = onNavigate;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // source must be non-null when invoke runs, since both branches read its termsType.
        switch (kind) {
            case 0:
                TermsCheckEvent event = new TermsCheckEvent(this.source.termsType);
                this.onNavigate.invoke(event);
                break;
            default:
                TermsOpenEvent event2 = new TermsOpenEvent(this.source.termsType);
                this.onNavigate.invoke(event2);
                break;
        }
        return r_2.a;
    }
}
