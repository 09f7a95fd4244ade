/*
 * Forwards a Modifier and a ZeroArgCallback to one of five composables picked by variant. It
 * always passes b_2.D(1) and the Composer ahead of them, in the same order for every case, so the
 * stored instance replays the same call each time it is invoked.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.Function2;
import app.functions.ZeroArgCallback;
import app.lang.Unit;
import app.messages.ChatMessageRow;
import app.parcelhelpers.ParcelHelpers;
import app.ui.ComposeUtils;
import app.widgets.CommonComposables;

import com.mimeza.fromm.feature.live.component.LiveComponentsKt;

public final class NavIconLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final ZeroArgCallback callback;

    /**
     * The caller picks the variant; any value of 4 and up renders MessageRow.
     */
    public NavIconLambda(Modifier modifier, ZeroArgCallback lambda1, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.callback = lambda1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentVariant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // No int is stored, so every case uses the constant b_2.D(1) rather than a value ORed with
        // 1 as DispatchLambda does.
        switch (currentVariant) {
            case 0:
                ParcelHelpers.AddFriendPrompt(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.callback);
                break;
            case 1:
                CommonComposables.MenuButton(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.callback);
                break;
            case 2:
                ComposeUtils.actionButton(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.callback);
                break;
            case 3:
                LiveComponentsKt.LiveActionButton(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.callback);
                break;
            // Any variant other than 0 to 3 ends here.
            default:
                ChatMessageRow.MessageRow(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.callback);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The callback-first form always builds variant 0, which calls AddFriendPrompt.
     */
    public NavIconLambda(ZeroArgCallback lambda1, Modifier modifier, int i) {
        this.variant = 0;
        this.callback = lambda1;
        this.modifier = modifier;
    }
}
