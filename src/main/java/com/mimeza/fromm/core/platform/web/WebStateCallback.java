/*
 * Zero-argument callback that pushes a loading or error state to a CommonWebView's state listener;
 * ErrorTrackingWebViewClient holds instances of it for its start and error hooks.
 */
package com.mimeza.fromm.core.platform.web;

public final class WebStateCallback implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Only 0 is special; 1, 2 or any other value reports Error.
     */
    public final int kind;
    public final CommonWebView stateHolder;

    public WebStateCallback(CommonWebView stateHolder, int kind) {
        super();
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    // Kind 0 reports loading, any other kind reports an error.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The listener is fetched on every call, so a replaced listener receives later
                // states.
                this.stateHolder.getStateListener().invoke(CommonWebViewState.Loading);
                break;
            default:
                this.stateHolder.getStateListener().invoke(CommonWebViewState.Error);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
