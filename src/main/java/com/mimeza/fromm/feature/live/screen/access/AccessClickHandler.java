/*
 * Turns a click into one intent dispatch on AccessViewModel, chosen by the index given at
 * construction.
 */
package com.mimeza.fromm.feature.live.screen.access;

// Click callback that sends the intent selected by index to the view model.
public final class AccessClickHandler implements kd.a_2 {
    public final int index;
    public final AccessViewModel target;

    public AccessClickHandler(AccessViewModel target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Takes no arguments and can be called any number of times; each call dispatches exactly one
     * intent.
     */
    @Override
    public final Object invoke() {
        // Indexes 0 to 4 each map to their own intent; every other value, such as -1 or 7, falls
        // to the default and dispatches SixthClickIntent.
        switch (this.index) {
            case 0:
                this.target.dispatch(FirstClickIntent.INSTANCE);
                return Wc.r_2.a;

            case 1:
                this.target.dispatch(SecondClickIntent.INSTANCE);
                return Wc.r_2.a;

            case 2:
                this.target.dispatch(ThirdClickIntent.INSTANCE);
                return Wc.r_2.a;

            case 3:
                this.target.dispatch(FourthClickIntent.INSTANCE);
                return Wc.r_2.a;

            case 4:
                this.target.dispatch(FifthClickIntent.INSTANCE);
                return Wc.r_2.a;

            default:
                this.target.dispatch(SixthClickIntent.INSTANCE);
                return Wc.r_2.a;
        }
    }
}
