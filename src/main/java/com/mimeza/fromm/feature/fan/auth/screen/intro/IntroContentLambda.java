/*
 * Keeps the content function and dispatcher so that AppUtils.IntroScreen can be called again with
 * the same two values. Each call adds the composer and a flags value.
 */
package com.mimeza.fromm.feature.fan.auth.screen.intro;

import androidx.compose.runtime.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util2.AppUtils;

// Restart lambda that re-runs the intro screen composable on recomposition.
public final class IntroContentLambda implements Function2 {
    public final Function1 content;
    public final IntroDispatcher dispatcher;

    public IntroContentLambda(Function1 nav, IntroDispatcher introDispatcher, int changed) {
        this.content = nav;
        this.dispatcher = introDispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used, as the composer; obj2 is ignored.
        j composer = (j) obj;
        // The flags come from the constant 1 alone, so every re-run passes the same value whatever
        // was given at construction.
        int updatedFlags = androidx.compose.runtime.b_2.D(1);
        AppUtils.IntroScreen(
                this.content,
                this.dispatcher,
                composer,
                updatedFlags
        );
        return Unit.INSTANCE;
    }
}
