/*
 * Zero-argument function bound to a SetupActions presenter and an index; each invoke dispatches
 * one fixed intent singleton to that presenter and returns Unit.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Dispatches the intent chosen by index to the presenter.
public final class SetupCommandAction implements Function0 {

    public final SetupActions presenter;
    /**
     * Values 0 to 8 select a case and anything else goes to the default. Indices 5 and 7 both
     * dispatch SetupRetryAction, so they behave identically.
     */
    public final int index;

    /**
     * The presenter is stored without a null check; a null one fails with NullPointerException
     * only when invoke dispatches.
     */
    public SetupCommandAction(SetupActions setupActions, int i) {
        presenter = setupActions;
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                presenter.dispatch(consumeChatMessage.INSTANCE);
                break;
            case 1:
                presenter.dispatch(SetupCancelAction.INSTANCE);
                break;
            case 2:
                presenter.dispatch(OngoingRequest.INSTANCE);
                break;
            case 3:
                presenter.dispatch(SetupStartAction.INSTANCE);
                break;
            case 4:
                presenter.dispatch(SetupSkipAction.INSTANCE);
                break;
            case 5:
                presenter.dispatch(SetupRetryAction.INSTANCE);
                break;
            case 6:
                presenter.dispatch(StatCollector.INSTANCE);
                break;
            case 7:
                presenter.dispatch(SetupRetryAction.INSTANCE);
                break;
            case 8:
                presenter.dispatch(SetupNoneAction.INSTANCE);
                break;
            // Index 9, negatives and every other unmatched value dispatch ApiClient.INSTANCE.
            default:
                presenter.dispatch(ApiClient.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
