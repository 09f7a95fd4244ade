/*
 * When invoked, sends one of two intents to a SignUpFailed view model: index 0 sends
 * ApplicationComponent.INSTANCE.
 */
package com.mimeza.fromm.feature.favorite.screen;

import functions.Function0;
import kotlin.Unit;

// index 에 해당하는 이벤트를 viewModel 로 전달
public final class FavoriteActionDispatcher implements Function0 {

    public final int index;
    public final SignUpFailed viewModel;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.viewModel.send(ApplicationComponent.INSTANCE);
                break;
            // Any index other than 0, negative ones included, sends FavoriteBackClick.
            default:
                this.viewModel.send(FavoriteBackClick.INSTANCE);
        }

        return Unit.INSTANCE;
    }

    public FavoriteActionDispatcher(SignUpFailed viewModel, int index) {
        super();
        this.index = index;
        this.viewModel = viewModel;
    }
}
