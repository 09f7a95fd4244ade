/*
 * Sends a goodbye-screen intent to BffGoodbyeViewModel.handleAction, chosen by the kind fixed at
 * construction.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

/**
 * お別れ画面のIntentを送るクリックハンドラ。
 */
public final class GoodbyeClickHandler implements kd.a_2 {
    public final int kind;
    public final BffGoodbyeViewModel onIntent;

    public GoodbyeClickHandler(BffGoodbyeViewModel onIntent,
                               int arg) {
        this.kind = arg;
        this.onIntent = onIntent;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 both send GoodbyeCloseIntent. Every other value, for example 2 or -1,
        // sends GoodbyeConfirmIntent, so an unlisted kind confirms rather than closes.
        switch (kind) {
            case 0:
                GoodbyeCloseIntent intent0 = GoodbyeCloseIntent.INSTANCE;
                this.onIntent.handleAction(intent0);
                return Wc.r_2.a;
            case 1:
                GoodbyeCloseIntent intent1 = GoodbyeCloseIntent.INSTANCE;
                this.onIntent.handleAction(intent1);
                return Wc.r_2.a;
            default:
                GoodbyeConfirmIntent intent2 = GoodbyeConfirmIntent.INSTANCE;
                this.onIntent.handleAction(intent2);
                return Wc.r_2.a;
        }
    }
}
