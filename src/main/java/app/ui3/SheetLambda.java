/*
 * Holds the arguments for one of three composables (ConfirmDialog, RemoteImage or LiveBottomSheet)
 * and calls it when invoked with a Composer. Each constructor fixes variant and spreads its
 * arguments over shared generic slots. As a result, number, flags and the Object slots mean
 * different things per variant, and invoke must read them back in the same layout.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.Callback3;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.ZeroArgCallback;
import app.lang.FunctionBase;
import app.lang.Unit;
import app.res.RetryStopReason;
import app.ui.ComposeUtils;

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController;
import com.mimeza.fromm.feature.live.component.LiveComponentsKt;

public final class SheetLambda implements Function2 {
    public final int variant;
    public final Object first;
    /**
     * Variant 0: a plain int for ConfirmDialog. Variant 1: the changed value, ORed with 1 before
     * b_2.D. Variant 2: LiveBottomSheet's fourth argument.
     */
    public final int number;
    public final String text;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final FunctionBase lambda;
    /**
     * Variant 0: the changed value, ORed with 1, so 0 becomes 1. Variant 1: the defaults value,
     * passed last. Variant 2: LiveBottomSheet's fifth argument.
     */
    public final int flags;

    /**
     * Variant 0: title goes to text, and the three callbacks fill fifth, sixth and lambda in
     * dismiss, cancel, confirm order.
     */
    public SheetLambda(Modifier modifier, int context, String title, String detail, String cancelText, String confirmText, ZeroArgCallback onDismiss, ZeroArgCallback onCancel, ZeroArgCallback onConfirm, int bits) {
        this.variant = 0;
        this.first = modifier;
        this.number = context;
        this.text = title;
        this.second = detail;
        this.third = cancelText;
        this.fourth = confirmText;
        this.fifth = onDismiss;
        this.sixth = onCancel;
        this.lambda = onConfirm;
        this.flags = bits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = androidx.compose.runtime.b_2.D(this.flags | 1);
                    ComposeUtils.ConfirmDialog((Modifier) this.first, this.number, this.text, (String) this.second, (String) this.third, (String) this.fourth, (ZeroArgCallback) this.fifth, (ZeroArgCallback) this.sixth, (ZeroArgCallback) this.lambda, composer, changed);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Here number is the changed value and flags the defaults value, unlike
                    // variant 0, where flags carries the changed value.
                    int changed = androidx.compose.runtime.b_2.D(this.number | 1);
                    RetryStopReason.RemoteImage(this.third, (Modifier) this.first, (Integer) this.fourth, (Integer) this.fifth, this.text, (androidx.compose.ui.layout.f_2) this.sixth, (String) this.second, (Function1) this.lambda, composer, changed, this.flags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Both ints are plain parameters for LiveBottomSheet here, so b_2.D gets only
                    // the constant 1.
                    int changed = androidx.compose.runtime.b_2.D(1);
                    // The callbacks are read from fifth, sixth, lambda and third, and the
                    // Callback3 from fourth, matching the bottom-sheet constructor.
                    LiveComponentsKt.LiveBottomSheet((BottomSheetController) this.first, (androidx.compose.ui.focus.m_2) this.second, this.text, this.number, this.flags, (ZeroArgCallback) this.fifth, (ZeroArgCallback) this.sixth, (ZeroArgCallback) this.lambda, (ZeroArgCallback) this.third, (Callback3) this.fourth, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public SheetLambda(BottomSheetController bottomSheet, androidx.compose.ui.focus.m_2 bottomSheetState, String sheetState, int heightDp, int cornerRadius, ZeroArgCallback skipPartially, ZeroArgCallback halfExpanded, ZeroArgCallback expanded, ZeroArgCallback visible, Callback3 content, int i) {
        this.variant = 2;
        this.first = bottomSheet;
        this.second = bottomSheetState;
        this.text = sheetState;
        this.number = heightDp;
        this.flags = cornerRadius;
        this.fifth = skipPartially;
        this.sixth = halfExpanded;
        this.lambda = expanded;
        this.third = visible;
        this.fourth = content;
    }

    /**
     * Variant 1: data is an untyped Object passed through as RemoteImage's first argument, and the
     * two Integers may be null.
     */
    public SheetLambda(Object data, Modifier modifier, Integer firstNumber, Integer secondNumber, String str, androidx.compose.ui.layout.f_2 scale, String str2, Function1 callback, int changed, int defaults) {
        this.variant = 1;
        this.third = data;
        this.first = modifier;
        this.fourth = firstNumber;
        this.fifth = secondNumber;
        this.text = str;
        this.sixth = scale;
        this.second = str2;
        this.lambda = callback;
        this.number = changed;
        this.flags = defaults;
    }
}
