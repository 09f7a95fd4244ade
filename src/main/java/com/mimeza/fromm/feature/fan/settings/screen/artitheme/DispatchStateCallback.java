/*
 * No-argument callback that reads a value out of the held ThemeState and dispatches a matching
 * event to the ThemeStore, choosing the event by index. The concrete type the state must have
 * depends on that index.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

public final class DispatchStateCallback implements kd.a_2 {

    public final int index;
    public final ThemeStore store;
    public final ThemeState state;

    public DispatchStateCallback(ThemeStore store, ThemeState state, int i) {

        this.index = i;
        this.store = store;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        switch (index) {
            case 0: {
                // Index 0 requires the state to be a ThemeDownloadState; otherwise the cast throws
                // ClassCastException before anything is dispatched.
                SetDownloadState event = new SetDownloadState(((ThemeDownloadState) state).value);
                store.dispatch(event);
                break;
            }
            default: {
                // Every other index requires a ThemeSelectedState, for the same reason.
                SetThemeSelected event = new SetThemeSelected(((ThemeSelectedState) state).value);
                store.dispatch(event);
                break;
            }
        }
        return Wc.r_2.a;
    }
}
