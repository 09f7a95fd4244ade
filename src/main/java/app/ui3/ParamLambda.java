/*
 * Stores the arguments of one of four composable calls in generic slots and replays that call when
 * invoked with a Composer; variant picks ErrorContent, TitledSection, InputField or
 * FriendProfileContent. Each constructor fixes the variant and the slot layout its case reads.
 * Depending on the variant, the two int fields carry either the changed and defaults values or
 * plain parameters.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.util.ComposeHelpers;
import app.functions.Callback3;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.ZeroArgCallback;
import app.lang.FunctionBase;
import app.lang.Unit;
import app.widgets.CommonComposables;
import app.widgets.CoroutineHelper;

import billing.PurchaseTicket;

import com.mimeza.fromm.common.compose.components.textfield.TextFieldComposables;

import java.util.List;

public final class ParamLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final FunctionBase lambda;
    /**
     * For variants 0, 1 and 3 this is the changed value, ORed with 1 before b_2.D, so 2 becomes 3.
     * For variant 2 it is a plain int passed straight to InputField.
     */
    public final int firstInt;
    /**
     * Passed unchanged as the last argument in variants 0, 1 and 3, and as InputField's third
     * argument in variant 2.
     */
    public final int secondInt;

    /**
     * Variant 0: errorId is kept as an Integer, so it may be null, and it is cast back to Integer
     * for ErrorContent.
     */
    public ParamLambda(Modifier modifier, String title, String message, String description, Integer errorId, ZeroArgCallback lambda1, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.first = title;
        this.second = message;
        this.third = description;
        this.fourth = errorId;
        this.lambda = lambda1;
        this.firstInt = changed;
        this.secondInt = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each constructor and its case must agree on the slot layout. The fourth slot is an
        // Integer, a Function2, a Callback3 or a Function1, depending on the variant.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = androidx.compose.runtime.b_2.D(this.firstInt | 1);
                    CommonComposables.ErrorContent(this.modifier, (String) this.first, (String) this.second, (String) this.third, (Integer) this.fourth, (ZeroArgCallback) this.lambda, composer, changed, this.secondInt);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = androidx.compose.runtime.b_2.D(this.firstInt | 1);
                    CoroutineHelper.TitledSection((String) this.first, this.modifier, (String) this.second, (String) this.third, (ZeroArgCallback) this.lambda, (Function2) this.fourth, composer, changed, this.secondInt);
                    break;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // InputField uses firstInt and secondInt as ordinary parameters, so b_2.D gets
                    // only the constant 1.
                    int changed = androidx.compose.runtime.b_2.D(1);
                    TextFieldComposables.InputField((String) this.first, this.firstInt, this.secondInt, (Callback3) this.fourth, (Function1) this.lambda, this.modifier, (String) this.second, (String) this.third, composer, changed);
                    break;
                }
            // Only variant 3 reaches here, since the four constructors fix 0, 2, 1 and 3.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = androidx.compose.runtime.b_2.D(this.firstInt | 1);
                    ComposeHelpers.FriendProfileContent((PurchaseTicket) this.first, (List) this.second, (List) this.third, this.modifier, (ZeroArgCallback) this.lambda, (Function1) this.fourth, composer, changed, this.secondInt);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 2: number and number2 become firstInt and secondInt and are handed to InputField as
     * its second and third arguments.
     */
    public ParamLambda(String str, int number, int number2, Callback3 lambda1, Function1 executor, Modifier modifier, String str2, String str3, int i) {
        this.variant = 2;
        this.first = str;
        this.firstInt = number;
        this.secondInt = number2;
        this.fourth = lambda1;
        this.lambda = executor;
        this.modifier = modifier;
        this.second = str2;
        this.third = str3;
    }

    /**
     * Variant 1: the Function2 goes in fourth and is cast back to Function2 for TitledSection.
     */
    public ParamLambda(String str, Modifier modifier, String str2, String str3, ZeroArgCallback lambda1, Function2 executor, int changed, int defaults) {
        this.variant = 1;
        this.first = str;
        this.modifier = modifier;
        this.second = str2;
        this.third = str3;
        this.lambda = lambda1;
        this.fourth = executor;
        this.firstInt = changed;
        this.secondInt = defaults;
    }

    public ParamLambda(PurchaseTicket playCount, List limit, List now, Modifier modifier, ZeroArgCallback lambda1, Function1 executor, int changed, int defaults) {
        this.variant = 3;
        this.first = playCount;
        this.second = limit;
        this.third = now;
        this.modifier = modifier;
        this.lambda = lambda1;
        this.fourth = executor;
        this.firstInt = changed;
        this.secondInt = defaults;
    }
}
