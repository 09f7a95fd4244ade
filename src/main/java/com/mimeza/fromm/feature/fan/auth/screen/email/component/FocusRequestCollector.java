/*
 * Flow collector that clears focus through the stored FocusManager each time a Boolean is emitted,
 * whether it is true or false. All four variant branches do the same thing, and emit returns
 * Unit.INSTANCE without suspending.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email.component;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FocusRequestCollector implements FlowCollector<Object> {

    /**
     * Only clearFocus is ever called on it, always with force set to false.
     */
    public final FocusManager focusRequester;

    public final int variant;

    public FocusRequestCollector(FocusManager focusRequester, int variant) {
        this.variant = variant;
        this.focusRequester = focusRequester;
    }

    // Every variant requests focus whenever a value is emitted
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each branch first casts the value to Boolean, so a null emission throws
        // NullPointerException and a non-Boolean one throws ClassCastException before focus is
        // touched.
        switch (this.variant) {
            case 0:
                ((Boolean) obj).getClass();
                this.focusRequester.clearFocus(false);
                break;
            case 1:
                ((Boolean) obj).getClass();
                this.focusRequester.clearFocus(false);
                break;
            case 2:
                ((Boolean) obj).getClass();
                this.focusRequester.clearFocus(false);
                break;
            default:
                ((Boolean) obj).getClass();
                this.focusRequester.clearFocus(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
