/*
 * Forwards a Modifier and a ZeroArgCallback, together with an int derived from the stored number,
 * to one of thirteen composables chosen by variant. invoke builds the int from number and passes
 * it, the composer, the modifier and the callback in a fixed order. Three constructors decide the
 * variant: one fixes 8, one fixes 12, and one takes it from the caller.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.work.z_2;

import app.chat.util.AppUtils;
import app.chat2.ComposeAndImageUtils;
import app.functions.Function2;
import app.functions.ZeroArgCallback;
import app.lang.Unit;
import app.parcelhelpers.ParcelHelpers;
import app.widgets.CommonComposables;

import com.mimeza.fromm.feature.chat.component.mention.MentionComposables;
import com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt;
import com.mimeza.fromm.feature.inappweb.component.InAppWebControls;

public final class DispatchLambda implements Function2 {
    public final int variant;
    /**
     * For every variant except 8, this is ORed with 1 before going to b_2.D, so 4 becomes 5. For
     * variant 8 it is passed unchanged as a separate argument to NavigationButton.
     */
    public final int number;
    public final Modifier modifier;
    public final ZeroArgCallback callback;

    /**
     * Always builds variant 8, so number is a plain value for NavigationButton rather than the
     * input to b_2.D.
     */
    public DispatchLambda(int number, Modifier modifier, ZeroArgCallback callback, int type) {
        this.variant = 8;
        this.number = number;
        this.modifier = modifier;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentVariant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Every case except 8 passes b_2.D(number | 1), composer, modifier and callback in that
        // order; only the target differs.
        switch (currentVariant) {
            case 0:
                CommonComposables.BackButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 1:
                CommonComposables.CloseButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 2:
                AppUtils.BackButtonBar(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 3:
                ParcelHelpers.AutoRenewalButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 4:
                app.util.AppUtils.EmptyStateContent(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 5:
                MentionComposables.MentionButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 6:
                MessageComposablesKt.MessageActionButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 7:
                InAppWebControls.BackButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 8:
                {
                    // b_2.D gets a constant 1 here because number is forwarded separately as
                    // NavigationButton's first argument.
                    int changed = androidx.compose.runtime.b_2.D(1);
                    InAppWebControls.NavigationButton(this.number, changed, composer, this.modifier, this.callback);
                    break;
                }
            case 9:
                InAppWebControls.ForwardButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 10:
                InAppWebControls.CloseButton(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            case 11:
                z_2.b(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
            // Variant 12 from the callback-first constructor lands here, as does any value above
            // 11 given to the generic constructor.
            default:
                ComposeAndImageUtils.renderCloseBar(androidx.compose.runtime.b_2.D(this.number | 1), composer, this.modifier, this.callback);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Generic form: the caller picks the variant, and type is stored as number, so it is the value
     * ORed with 1 in invoke.
     */
    public DispatchLambda(Modifier modifier, ZeroArgCallback callback, int type, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.callback = callback;
        this.number = type;
    }

    /**
     * Fixes variant 12, which invoke routes to renderCloseBar through the default branch.
     */
    public DispatchLambda(ZeroArgCallback callback, Modifier modifier, int number) {
        this.variant = 12;
        this.callback = callback;
        this.modifier = modifier;
        this.number = number;
    }
}
