/*
 * No-argument callback that picks one of three singleton events by the index fixed at construction
 * and dispatches it to the ThemeStore. Index 0 sends ThemeScreenEvent and 1 sends ApiClient; any
 * other value, negatives included, sends LoadFavoriteArtiSceneUseCase.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

public final class DispatchAction implements kd.a_2 {

    public final int index;
    public final ThemeStore store;

    /**
     * Both fields are final, so one instance always dispatches the same event to the same store.
     */
    public DispatchAction(ThemeStore store, int i) {

        this.index = i;
        this.store = store;
    }

    @Override
    public final Object invoke() {

        switch (index) {
            case 0: {
                store.dispatch(ThemeScreenEvent.INSTANCE);
                break;
            }
            case 1: {
                store.dispatch(ApiClient.INSTANCE);
                break;
            }
            default: {
                store.dispatch(LoadFavoriteArtiSceneUseCase.INSTANCE);
                break;
            }
        }
        return Wc.r_2.a;
    }
}
