/*
 * Deferred call to TermsScreenComposables.TermsScreen. The constructor captures a kd.k_2 and a
 * TermsUiState, and invoke passes both with the composer. The changed value it passes is always
 * derived from 1.
 */
package com.mimeza.fromm.feature.fan.auth.screen.terms;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TermsScreenContent implements Function2 {

    /**
     * Holds the constructor's stateProvider and becomes the first argument of TermsScreen.
     */
    public final kd.k_2 viewState;
    /**
     * Holds the TermsUiState and becomes the second argument of TermsScreen.
     */
    public final TermsUiState onAction;

    public TermsScreenContent(kd.k_2 stateProvider, TermsUiState action, int changedFlags) {
        this.viewState = stateProvider;
        this.onAction = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int changed = androidx.compose.runtime.b_2.D(1);
        TermsScreenComposables.TermsScreen(this.viewState, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
