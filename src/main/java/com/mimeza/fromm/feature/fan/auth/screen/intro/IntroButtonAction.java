/*
 * Turns a button press into an event sent through the dispatcher given at construction. Invoking
 * it dispatches FirstButtonClicked when kind is 0, otherwise SecondButtonClicked, and returns
 * Unit.
 */
package com.mimeza.fromm.feature.fan.auth.screen.intro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntroButtonAction implements Function0 {
    public final int kind;
    public final IntroDispatcher dispatcher;

    public IntroButtonAction(IntroDispatcher introDispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = introDispatcher;
    }

    @Override
    public final Object invoke() {
        // kind selects which intro event the button sends
        switch (this.kind) {
            case 0:
                this.dispatcher.dispatch(FirstButtonClicked.Instance);
                break;
            // Any kind other than 0, such as 1 or -3, lands here, so only 0 picks the first event.
            default:
                this.dispatcher.dispatch(SecondButtonClicked.Instance);
                break;
        }
        return Unit.INSTANCE;
    }
}
