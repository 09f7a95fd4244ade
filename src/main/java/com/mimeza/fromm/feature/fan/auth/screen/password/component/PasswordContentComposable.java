/*
 * Captures every argument of PasswordComponents.PasswordContent so the same call can be repeated.
 * It stores the direction, two strings, a nullable flag, the field value, the enabled,
 * show-password and loading switches, the error type, the change callback, the modifier and the
 * flags. Invoking it with a composer replays the call with the stored values, inserting the
 * composer just before the flags.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component;

import androidx.compose.runtime.j;
import androidx.compose.ui.s_2;
import androidx.compose.ui.text.input.x_2;

import com.mimeza.fromm.feature.fan.auth.route.Direction;
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState$ErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-runs the password content composable on recomposition.
public final class PasswordContentComposable implements Function2 {
    public final Function1 onChange;
    public final Direction direction;
    /**
     * Flag bits given at construction and kept so that each replay starts from the same bits.
     */
    public final int flags;
    public final s_2 modifier;
    /**
     * A nullable Boolean passed through unchanged, so null reaches PasswordContent as null.
     */
    public final Boolean flag;
    public final boolean enabled;
    public final String hint;
    public final String text;
    public final boolean loading;
    public final boolean showPassword;
    public final x_2 value;
    public final PasswordState$ErrorType errorType;

    /**
     * The parameter order matches the order in which invoke passes the values to PasswordContent.
     * When adding a parameter, keep both places aligned, because same-typed neighbours such as
     * text and hint or enabled and showPassword would silently swap.
     */
    public PasswordContentComposable(
            Direction direction,
            String text,
            Boolean flag,
            String hint,
            x_2 value,
            boolean enabled,
            PasswordState$ErrorType errorType,
            boolean showPassword,
            boolean loading,
            Function1 onChange,
            s_2 modifier,
            int flags) {
        this.direction = direction;
        this.text = text;
        this.flag = flag;
        this.hint = hint;
        this.value = value;
        this.enabled = enabled;
        this.errorType = errorType;
        this.showPassword = showPassword;
        this.loading = loading;
        this.onChange = onChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is taken from the arguments; obj2 is not read.
        j composer = (j) obj;
        // The stored flags are ORed with 1 before going to b_2.D, so 4 becomes 5 and 5 stays 5.
        // The intro and requirements lambdas use the constant 1 instead.
        int i10 = androidx.compose.runtime.b_2.D(this.flags | 1);
        PasswordComponents.PasswordContent(
                this.direction,
                this.text,
                this.flag,
                this.hint,
                this.value,
                this.enabled,
                this.errorType,
                this.showPassword,
                this.loading,
                this.onChange,
                this.modifier,
                composer,
                i10
        );
        return Unit.INSTANCE;
    }
}
