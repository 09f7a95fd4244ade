/*
 * Packs eight different composable calls into one Function2 class. Each constructor sets variant
 * and fills the generic slots first to sixth and lambda in its own order. invoke switches on
 * variant, casts the slots back to the types that call needs and forwards them with the Composer.
 * Variants 0, 1, 2 and 7 come from dedicated constructors, while the two generic constructors take
 * the variant from the caller. All fields are final, so repeated invocations of one instance
 * forward the same arguments.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.chat.ChatRoomScreens;
import app.chat.model.ChatMessage3;
import app.chat.model.ChatRoomDetail;
import app.chat.screen.ChatMessageKt;
import app.compose.utils.ComposeHelpers;
import app.functions.Callback3;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.ZeroArgCallback;
import app.lang.FunctionBase;
import app.lang.Unit;
import app.media.MediaState;
import app.message.MessageSheetKt;
import app.navigation.chat.MediaBoxScreens;
import app.tracking.event.ChatRoomData;
import app.ui.common.UiHelpers;

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel;
import com.mimeza.fromm.core.model.apptheme.FontSize;
import com.mimeza.fromm.feature.chat.component.ChatComponents;
import com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt;
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsViewModel;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomBase;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel;
import com.mimeza.fromm.feature.live.screen.playback.BroadcastViewModelState;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackActions;
import com.mimeza.fromm.feature.live.utils.PlayerViewController;
import com.mimeza.fromm.fan.ExternalLinkLauncher;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

public final class ComposeSwitchLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 MessageSheet, 1 ChatInput, 2 MessageBubble, 3
     * ArtiSettingsScreen, 4 ChatSettingsScreen, 5 PlaybackContent, 6 uploadMediaPanel, and
     * anything else, such as 7, renderMessage.
     */
    public final int variant;
    public final Object first;
    /**
     * Typed Serializable so it can hold either a String or a kotlin Pair; every branch casts it
     * back before use.
     */
    public final Serializable second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Callback slot that holds either a ZeroArgCallback or a Function1, depending on the variant.
     */
    public final FunctionBase lambda;

    /**
     * Variant 0: the arguments land in the slots in declaration order, which matches the
     * MessageSheet call.
     */
    public ComposeSwitchLambda(Modifier modifier, String str, String str2, String str3, ChatMessage3 chatMessage3, String str4, ZeroArgCallback zeroArgCallback, int i) {
        this.variant = 0;
        this.first = modifier;
        this.second = str;
        this.third = str2;
        this.fourth = str3;
        this.fifth = chatMessage3;
        this.sixth = str4;
        this.lambda = zeroArgCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Slot meaning differs per variant, so each constructor and its case must agree on which
        // slot holds which argument. A mismatch surfaces only here, as a ClassCastException.
        switch (this.variant) {
            case 0:
                {
                    // The int argument is only unboxed and checked for null through getClass,
                    // which throws on null. The value passed on is b_2.D(1), not this argument.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    MessageSheetKt.MessageSheet((Modifier) this.first, (String) this.second, (String) this.third, (String) this.fourth, (ChatMessage3) this.fifth, (String) this.sixth, (ZeroArgCallback) this.lambda, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // ChatInput receives first, third, fourth, second, sixth, lambda and fifth in
                    // that order, mirroring how the variant 1 constructor stored them.
                    ChatComponents.ChatInput((Modifier) this.first, (Triple) this.third, (androidx.compose.ui.focus.m_2) this.fourth, (String) this.second, (Callback3) this.sixth, (ZeroArgCallback) this.lambda, (ZeroArgCallback) this.fifth, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Here the Date sits in first, and b_2.D(7) is passed instead of b_2.D(1).
                    MessageComposablesKt.MessageBubble((String) this.second, (String) this.third, (String) this.fourth, (Date) this.first, (List) this.sixth, (ZeroArgCallback) this.lambda, (ZeroArgCallback) this.fifth, composer, androidx.compose.runtime.b_2.D(7));
                    break;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Variants 3 and 4 share one constructor and one slot layout; only the screen
                    // that is called differs.
                    ComposeHelpers.ArtiSettingsScreen((String) this.second, (String) this.third, (ArtiSettingsViewModel) this.first, (Function1) this.fourth, (Function1) this.sixth, (Function1) this.fifth, (Function1) this.lambda, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    UiHelpers.ChatSettingsScreen((String) this.second, (String) this.third, (FanChatSettingViewModel) this.first, (Function1) this.fourth, (Function1) this.sixth, (Function1) this.fifth, (Function1) this.lambda, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Variants 5 and 6 come from the generic Object constructor, whose fifth and
                    // lambda slots hold its two Function1 arguments.
                    BroadcastViewModelState.PlaybackContent((PlaybackActions) this.first, (Pair) this.second, (PlayerViewController) this.third, (MediaState) this.fourth, (Function1) this.sixth, (Function1) this.fifth, (Function1) this.lambda, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    ChatRoomScreens.uploadMediaPanel((ChatRoomData) this.first, (String) this.second, (String) this.third, (ExternalLinkLauncher) this.fourth, (MediaBoxScreens) this.sixth, (Function1) this.fifth, (Function1) this.lambda, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            default:
                {
                    // Reached by the ChatMessage3 constructor, which sets variant 7, and by any
                    // other value outside 0 to 6.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    ChatMessageKt.renderMessage((ChatMessage3) this.fifth, (ChatRoomDetail) this.first, (Map) this.third, (String) this.second, (ChatRoomBase) this.fourth, (FontSize) this.sixth, (Function1) this.lambda, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public ComposeSwitchLambda(Modifier modifier, Triple triple, androidx.compose.ui.focus.m_2 focusTarget, String str, Callback3 callback3, ZeroArgCallback zeroArgCallback, ZeroArgCallback zeroArgCallback2, int i) {
        this.variant = 1;
        this.first = modifier;
        this.third = triple;
        this.fourth = focusTarget;
        this.second = str;
        this.sixth = callback3;
        this.lambda = zeroArgCallback;
        this.fifth = zeroArgCallback2;
    }

    /**
     * Used by cases 5 and 6, which read obj4 from sixth and the two Function1 arguments from fifth
     * and lambda.
     */
    public ComposeSwitchLambda(Object obj, Serializable serializable, Object obj2, Object obj3, Object obj4, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = serializable;
        this.third = obj2;
        this.fourth = obj3;
        this.sixth = obj4;
        this.fifth = function1;
        this.lambda = function12;
    }

    /**
     * The variant comes from i2. Cases 3 and 4 cast the view model in first to their specific view
     * model type, so it must match the variant chosen.
     */
    public ComposeSwitchLambda(String str, String str2, BaseViewModel viewModel, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, int i2) {
        this.variant = i2;
        this.second = str;
        this.third = str2;
        this.first = viewModel;
        this.fourth = function1;
        this.sixth = function12;
        this.fifth = function13;
        this.lambda = function14;
    }

    /**
     * Variant 2 for MessageBubble: the three strings fill second to fourth, and the Date takes
     * first.
     */
    public ComposeSwitchLambda(String str, String str2, String str3, Date date, List list, ZeroArgCallback zeroArgCallback, ZeroArgCallback zeroArgCallback2, int i) {
        this.variant = 2;
        this.second = str;
        this.third = str2;
        this.fourth = str3;
        this.first = date;
        this.sixth = list;
        this.lambda = zeroArgCallback;
        this.fifth = zeroArgCallback2;
    }

    /**
     * Sets variant 7, so invoke handles it in the default branch with renderMessage.
     */
    public ComposeSwitchLambda(ChatMessage3 chatMessage3, ChatRoomDetail chatRoomDetail, Map map, String str, ChatRoomBase chatRoomBase, FontSize fontSize, Function1 function1, int i) {
        this.variant = 7;
        this.fifth = chatMessage3;
        this.first = chatRoomDetail;
        this.third = map;
        this.second = str;
        this.fourth = chatRoomBase;
        this.sixth = fontSize;
        this.lambda = function1;
    }
}
