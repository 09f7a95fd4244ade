/*
 * A two-argument lambda that calls BffGoodbyeRoute with the stored title, message, confirmLabel
 * and view model. It uses its first argument as the composer and passes b_2.D(1) as the last
 * argument.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

import route.BffGoodbyeRouteKt;

/**
 * BffGoodbyeRouteを呼び出すComposableラムダ。
 */
public final class GoodbyeContentRenderer implements kd.n_2 {
    public final String title;
    /**
     * Despite the name, this is a kd.k_2 rather than text, and so is confirmLabel; both pass to
     * BffGoodbyeRoute unchanged.
     */
    public final kd.k_2 message;
    public final kd.k_2 confirmLabel;
    public final BffGoodbyeViewModel onIntent;

    public GoodbyeContentRenderer(String title, kd.k_2 message,
                                  kd.k_2 confirmLabel, BffGoodbyeViewModel onIntent,
            int arg) {
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.onIntent = onIntent;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        ((Integer) obj2).intValue();
        BffGoodbyeRouteKt.BffGoodbyeRoute(
                this.title,
                this.message,
                this.confirmLabel,
                this.onIntent,
                composer,
                androidx.compose.runtime.b_2.D(1));
        return Wc.r_2.a;
    }
}
