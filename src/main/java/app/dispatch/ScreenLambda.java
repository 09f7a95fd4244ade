/*
 * Defers a call to one of three functions, chosen by stage, until invoked with a Composer and a
 * Number. Each constructor fixes stage and packs its arguments into the untyped slots state, argC
 * to argH and modifier, beside typed title, subtitle, enabled and callback fields that every
 * branch reads directly. invoke casts the slots back for its stage and forwards them with a
 * changed value from b_2.D, returning Unit.INSTANCE. Because slot meaning depends on stage, a
 * constructor and its branch must change together.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.s_2;
import androidx.compose.ui.text.input.x_2;
import androidx.work.z_2;

import app.action.ProfileActionHandler;
import app.tracking.event.ChatRoomData;
import app.controller.ProfileController;
import app.event.ProfileEventHandler;
import app.state.ProfileStateHolder;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomScreen;
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component.VerificationCodeComponents;
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component.VerificationCodeMode;
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda shared by several screens; {@code stage} selects the composable that is invoked. */
public final class ScreenLambda implements Function2 {
    /**
     * Only 0 and 1 have their own cases; 2, set by the verification-code constructor, and any
     * other value fall through to default.
     */
    public final int stage;
    public final Object argC;
    public final Object argD;
    public final Object argE;
    public final Object argF;
    public final Object argG;
    public final Object argH;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    /**
     * Holds the view model in stage 0, the text in stage 1 and the VerificationCodeMode in stage
     * 2, and each branch casts it first.
     */
    public final Object state;
    public final Function1 callback;
    /**
     * Stages 0 and 1 store a second Function1 here; only stage 2 keeps an s_2 in this slot.
     */
    public final Object modifier;

    /**
     * Fixes stage 2. The two Function0 actions go into argG and argH, on either side of the
     * callback, mirroring the order in which VerificationCodeSection takes them.
     */
    public ScreenLambda(VerificationCodeMode verificationCodeMode, boolean enabled, String title, String subtitle, String value, x_2 inputState, String message, androidx.compose.ui.focus.m_2 focusTarget, Function0 firstAction, Function1 callback, Function0 secondAction, s_2 modifier, int changed) {
        this.stage = 2;
        this.state = verificationCodeMode;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.argC = value;
        this.argD = inputState;
        this.argE = message;
        this.argF = focusTarget;
        this.argG = firstAction;
        this.callback = callback;
        this.argH = secondAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int i = this.stage;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // argC through argH are cast to six collaborators in order; title, enabled and
            // subtitle are then passed in that interleaved order, unlike the
            // title-subtitle-enabled order of the chat room branch.
            case 0: {
                ArtiProfileViewModel artiProfileViewModel = (ArtiProfileViewModel) this.state;
                com.mimeza.fromm.fan.ExternalLinkLauncher linkLauncher = (com.mimeza.fromm.fan.ExternalLinkLauncher) this.argC;
                ProfileController profileController = (ProfileController) this.argD;
                com.mimeza.fromm.feature.inappweb.InAppWebLauncher webLauncher = (com.mimeza.fromm.feature.inappweb.InAppWebLauncher) this.argE;
                ProfileActionHandler actionHandler = (ProfileActionHandler) this.argF;
                ProfileEventHandler eventHandler = (ProfileEventHandler) this.argG;
                ProfileStateHolder stateHolder = (ProfileStateHolder) this.argH;
                Function1 secondCallback = (Function1) this.modifier;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                z_2.a(artiProfileViewModel, linkLauncher, profileController, webLauncher, actionHandler, eventHandler, stateHolder, this.title, this.enabled, this.subtitle, this.callback, secondCallback, composer, changed);
                return unit;
            }
            // In the chat-room layout, the second Function1 sits in modifier while argE and argF
            // hold the third and fourth, and the view model comes last from argH.
            case 1: {
                String text = (String) this.state;
                List list = (List) this.argC;
                ChatRoomData chatRoomData = (ChatRoomData) this.argD;
                Function1 secondCallback = (Function1) this.modifier;
                Function1 thirdCallback = (Function1) this.argE;
                Function1 fourthCallback = (Function1) this.argF;
                Function0 action = (Function0) this.argG;
                ArtiChatRoomViewModel artiChatRoomViewModel = (ArtiChatRoomViewModel) this.argH;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                ChatRoomScreen.ChatRoomContent(this.title, this.subtitle, this.enabled, text, list, chatRoomData, this.callback, secondCallback, thirdCallback, fourthCallback, action, artiChatRoomViewModel, composer, changed);
                return unit;
            }
            // Reached for stage 2. The other branches pass 1 to b_2.D, but this one passes
            // 12582913; keep that constant with this call.
            default: {
                VerificationCodeMode verificationCodeMode = (VerificationCodeMode) this.state;
                String value = (String) this.argC;
                x_2 inputState = (x_2) this.argD;
                String message = (String) this.argE;
                androidx.compose.ui.focus.m_2 focusTarget = (androidx.compose.ui.focus.m_2) this.argF;
                Function0 firstAction = (Function0) this.argG;
                Function0 secondAction = (Function0) this.argH;
                s_2 modifier = (s_2) this.modifier;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(12582913);
                VerificationCodeComponents.VerificationCodeSection(verificationCodeMode, this.enabled, this.title, this.subtitle, value, inputState, message, focusTarget, firstAction, this.callback, secondAction, modifier, composer, changed);
                return unit;
            }
        }
    }

    /**
     * Fixes stage 0 and routes the second Function1 into the modifier slot, which case 0 reads
     * back as secondCallback.
     */
    public ScreenLambda(ArtiProfileViewModel artiProfileViewModel, com.mimeza.fromm.fan.ExternalLinkLauncher linkLauncher, ProfileController profileController, com.mimeza.fromm.feature.inappweb.InAppWebLauncher webLauncher, ProfileActionHandler actionHandler, ProfileEventHandler eventHandler, ProfileStateHolder stateHolder, String title, boolean enabled, String subtitle, Function1 callback, Function1 secondCallback, int changed) {
        this.stage = 0;
        this.state = artiProfileViewModel;
        this.argC = linkLauncher;
        this.argD = profileController;
        this.argE = webLauncher;
        this.argF = actionHandler;
        this.argG = eventHandler;
        this.argH = stateHolder;
        this.title = title;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.callback = callback;
        this.modifier = secondCallback;
    }

    /**
     * Fixes stage 1; the text goes into state, where case 1 casts it back to String.
     */
    public ScreenLambda(String title, String subtitle, boolean enabled, String text, List list, ChatRoomData chatRoomData, Function1 callback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function0 action, ArtiChatRoomViewModel artiChatRoomViewModel, int changed) {
        this.stage = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.state = text;
        this.argC = list;
        this.argD = chatRoomData;
        this.callback = callback;
        this.modifier = secondCallback;
        this.argE = thirdCallback;
        this.argF = fourthCallback;
        this.argG = action;
        this.argH = artiChatRoomViewModel;
    }
}
