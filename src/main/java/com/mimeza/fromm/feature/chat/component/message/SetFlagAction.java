/*
 * No-argument callback that writes a fixed Boolean into a Z_2 state through setValue, with the
 * value chosen by the index given at construction.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class SetFlagAction implements kotlin.jvm.functions.Function0 {
    /**
     * Indices 4, 5, 11 and 12 write FALSE, and every other index, including negatives and values
     * above 16, writes TRUE. The chat text branch of AudioMessageContentLambda uses index 10, so
     * its tap sets TRUE.
     */
    public final int index;
    public final androidx.compose.runtime.Z_2 state;

    /**
     * state must be non-null, because invoke calls setValue on it without a check.
     */
    public SetFlagAction(androidx.compose.runtime.Z_2 state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each call writes the value again even if the state already holds it, so invoking twice
        // leaves the same value as invoking once.
        switch (index) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.state.setValue(Boolean.TRUE);
                break;
            case 4:
                this.state.setValue(Boolean.FALSE);
                break;
            case 5:
                this.state.setValue(Boolean.FALSE);
                break;
            case 6:
                this.state.setValue(Boolean.TRUE);
                break;
            case 7:
                this.state.setValue(Boolean.TRUE);
                break;
            case 8:
                this.state.setValue(Boolean.TRUE);
                break;
            case 9:
                this.state.setValue(Boolean.TRUE);
                break;
            case 10:
                this.state.setValue(Boolean.TRUE);
                break;
            case 11:
                this.state.setValue(Boolean.FALSE);
                break;
            case 12:
                this.state.setValue(Boolean.FALSE);
                break;
            case 13:
                this.state.setValue(Boolean.TRUE);
                break;
            case 14:
                this.state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.state.setValue(Boolean.TRUE);
                break;
            case 16:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
