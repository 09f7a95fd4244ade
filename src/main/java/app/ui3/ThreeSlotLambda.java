/*
 * Passes three ZeroArgCallbacks, in stored order, to ActionButtons when variant is 0 and to
 * ActionMenu otherwise, together with the Composer and b_2.D(1).
 */
package app.ui3;

import androidx.compose.runtime.Composer;

import app.functions.Function2;
import app.functions.ZeroArgCallback;
import app.lang.Unit;
import app.ui.ComposeUtils;

public final class ThreeSlotLambda implements Function2 {
    public final int variant;
    public final ZeroArgCallback first;
    public final ZeroArgCallback second;
    public final ZeroArgCallback third;

    /**
     * The variant is taken from the last argument, flags; any non-zero value selects ActionMenu.
     */
    public ThreeSlotLambda(ZeroArgCallback lambda1, ZeroArgCallback lambda2, ZeroArgCallback lambda3, int i, int flags) {
        this.variant = flags;
        this.first = lambda1;
        this.second = lambda2;
        this.third = lambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentVariant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (currentVariant) {
            case 0:
                {
                    // No changed int is stored, so b_2.D always receives the constant 1 in both
                    // branches.
                    int changed = androidx.compose.runtime.b_2.D(1);
                    ComposeUtils.ActionButtons(this.first, this.second, this.third, composer, changed);
                    break;
                }
            default:
                {
                    int changed = androidx.compose.runtime.b_2.D(1);
                    ComposeUtils.ActionMenu(this.first, this.second, this.third, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
