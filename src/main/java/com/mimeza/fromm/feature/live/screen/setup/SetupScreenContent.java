/*
 * Holds every argument for SetupScreenKt.SetupScreen in final fields so the same call can be
 * replayed. Each invoke takes a composer and a flags Integer, then forwards the stored values
 * together with the composer and a value from b_2.D(1). Nothing is recomputed between calls, so
 * every replay renders from the values captured at construction.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes the setup screen composable on recomposition.
public final class SetupScreenContent implements Function2 {

    public final SetupActions presenter;
    public final String title;
    public final String description;
    public final String placeholder;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Kept by reference, so later changes the caller makes to this list appear in the next
     * replayed call.
     */
    public final ArrayList items;
    public final String subtitle;
    public final Function1 onTitleChange;
    public final Function1 onSubmit;

    public SetupScreenContent(SetupActions presenter, String title, String description, String placeholder, boolean enabled, boolean visible, ArrayList items, String subtitle, Function1 onTitleChange, Function1 onSubmit, int i) {
        this.presenter = presenter;
        this.title = title;
        this.description = description;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.visible = visible;
        this.items = items;
        this.subtitle = subtitle;
        this.onTitleChange = onTitleChange;
        this.onSubmit = onSubmit;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // A composer of any other type fails here with ClassCastException, and a non-Integer or
        // null flags argument fails on the next line, before SetupScreen runs.
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Integer) flagsArg).getClass();
        // The changed value passed on comes from b_2.D(1), not from the incoming flags.
        int changed = androidx.compose.runtime.b_2.D(1);
        // Arguments follow the constructor's order, with composer and changed appended last.
        SetupScreenKt.SetupScreen(this.presenter, this.title, this.description, this.placeholder, this.enabled, this.visible, this.items, this.subtitle, this.onTitleChange, this.onSubmit, composer, changed);
        return Unit.INSTANCE;
    }
}
