/*
 * Builds one of two composable bodies from a single class, chosen by variant. Variant 0 emits a
 * rounded card whose content is a CustomDialogLambda rebuilt from seven stored values. Any other
 * variant renders the reply screen. That path reads ArtiReplyState, derives a ChatComposerState
 * and passes everything to ReplyScreenKt.ReplyContent. It then may add a spinner and an emoticon
 * ActionDialog, and always ends with the onboarding bar. Callbacks into ReplyViewModel are stored
 * in the composer's slots so that later passes reuse the same instances.
 */
package com.mimeza.fromm.common.compose.components.dialog;

import Wc.r_2;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.foundation.lazy.p_2;
import androidx.compose.material3.T_2;
import androidx.compose.runtime.N0_2;
import androidx.compose.runtime.X_2;
import androidx.compose.runtime.Z_2;
import androidx.compose.ui.focus.m_2;
import androidx.compose.ui.graphics.q_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.s_2;

import app.chat.model.EmoticonItem;
import app.chat.model.Text2;
import app.colors.ThemeColors;
import app.support.AppUtils;
import app.typography.ThemeLocal;
import app.ui.common.UiHelpers;

import com.mimeza.fromm.R;
import com.mimeza.fromm.core.model.chat.ChatUserLevel;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.IndexStateUpdater;
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState;
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyDispatchLambda;
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyScreenKt;
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyStateLambda;
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyViewModel;

import java.util.List;

import emoticontab.EmoticonTabType;

import kd.ZeroArgCallback;
import kd.n_2;

import kotlin.Triple;

import emoticon.ChatEventBuffer;

import textutil.StringUtils;

import shape.ShapeTokens;

import spacing.SpacingTokens;

public final class DialogContentLambda implements n_2 {
    // 0 builds the custom dialog card, 1 the reply screen content.
    public final int variant;
    /**
     * Each of the seven Object fields holds a value from one constructor or the other, depending
     * on variant. invoke casts each one back to the type that constructor accepted.
     */
    public final Object textOrFocus;
    public final Object richTextOrOnboardingState;
    public final Object secondTextOrPager;
    public final Object thirdTextOrList;
    public final Object firstActionOrState;
    public final Object secondActionOrIndexState;
    public final Object fourthTextOrViewModel;

    /**
     * Assignments do not follow the field names' order: the onboarding state goes into
     * richTextOrOnboardingState and the reply state into firstActionOrState. This matches where
     * invoke's default branch reads them.
     */
    public DialogContentLambda(m_2 focus, androidx.compose.foundation.pager.b_2 pagerState, p_2 listState, ReplyViewModel viewModel, T_2 onboardingState, Z_2 state, X_2 indexState) {
        this.variant = 1;
        this.textOrFocus = focus;
        this.secondTextOrPager = pagerState;
        this.thirdTextOrList = listState;
        this.fourthTextOrViewModel = viewModel;
        this.richTextOrOnboardingState = onboardingState;
        this.firstActionOrState = state;
        this.secondActionOrIndexState = indexState;
    }

    /**
     * The seven values are later handed, in this same order, to CustomDialogLambda.
     */
    public DialogContentLambda(String text, androidx.compose.ui.text.g_2 richText, String secondText, String thirdText, ZeroArgCallback firstAction, ZeroArgCallback secondAction, String fourthText) {
        this.variant = 0;
        this.textOrFocus = text;
        this.richTextOrOnboardingState = richText;
        this.secondTextOrPager = secondText;
        this.thirdTextOrList = thirdText;
        this.firstActionOrState = firstAction;
        this.secondActionOrIndexState = secondAction;
        this.fourthTextOrViewModel = fourthText;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any variant other than 0 takes the reply-screen branch.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                // If the low two flag bits equal 2 and y() returns true, only O() is called and
                // the card is not emitted. For example, flags 6 (binary 110) give 2 and may skip,
                // while flags 7 give 3 and always build.
                if ((((Number) changedObj).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.O();
                        return r_2.a;
                    }
                }
                // The modifier applies U_2.l and then U_2.j with 280 to the base modifier. The
                // card uses ShapeTokens.rounded(12). Its content is a CustomDialogLambda under key
                // -1653920090, built from the stored fields cast back to String, annotated text
                // and callbacks.
                androidx.compose.material3.f_2.b(U_2.j(U_2.l(androidx.compose.ui.p_2.b), 280), ShapeTokens.rounded(12), null, new androidx.compose.material3.h_2(4, SpacingTokens.xl, SpacingTokens.md, SpacingTokens.lg, SpacingTokens.sm, SpacingTokens.xs), null, androidx.compose.runtime.internal.g_2.d(-1653920090, new CustomDialogLambda((String) this.textOrFocus, (androidx.compose.ui.text.g_2) this.richTextOrOnboardingState, (String) this.secondTextOrPager, (String) this.thirdTextOrList, (ZeroArgCallback) this.firstActionOrState, (ZeroArgCallback) this.secondActionOrIndexState, (String) this.fourthTextOrViewModel), composer), composer, 196614, 20);
                return r_2.a;
            default:
                androidx.compose.runtime.j replyComposer = (androidx.compose.runtime.j) composerObj;
                int intValue = ((Number) changedObj).intValue();
                ReplyViewModel replyViewModel = (ReplyViewModel) this.fourthTextOrViewModel;
                N0_2 replyState = (Z_2) this.firstActionOrState;
                // This is the same skip test as the card branch, inverted. The body runs unless
                // both conditions hold, and in that case control falls through to O() at the end.
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.n_2) replyComposer).y()) {
                    // Most fields are read through separate getValue() calls on the reply state.
                    // The composer-state block below holds one ArtiReplyState instance instead.
                    ChatUserLevel chatUserLevel = ((ArtiReplyState) replyState.getValue()).userLevel;
                    List replies = ((ArtiReplyState) replyState.getValue()).replies;
                    List pageItems = ((ArtiReplyState) replyState.getValue()).page.items;
                    Triple header = ((ArtiReplyState) replyState.getValue()).header;
                    Text2 message = ((ArtiReplyState) replyState.getValue()).message;
                    boolean isEditable = ((ArtiReplyState) replyState.getValue()).isEditable();
                    boolean anonymous = ((ArtiReplyState) replyState.getValue()).draft.anonymous;
                    String draftText = ((ArtiReplyState) replyState.getValue()).draft.text;
                    // A null draft becomes the empty string, so ReplyContent always receives
                    // non-null input text.
                    if (draftText == null) {
                        draftText = "";
                    }
                    String inputText = draftText;
                    boolean inputEnabled = ((ArtiReplyState) replyState.getValue()).inputEnabled;
                    ArtiReplyState artiReplyState = (ArtiReplyState) replyState.getValue();
                    ChatEventBuffer eventBuffer = artiReplyState.events;
                    ChatEventBuffer composerEvents = artiReplyState.events;
                    Triple composerHeader = artiReplyState.header;
                    // The middle three flags depend on header.d() text and the selected emoticon.
                    // With no emoticon: "hi" gives true, true, true; "" gives false, false, true;
                    // and "  " gives false, false, false. The fourth flag only turns false for
                    // whitespace-only text, not for empty text. Any selected emoticon makes all
                    // three true.
                    ChatComposerState chatComposerState = new ChatComposerState(true, (StringUtils.isBlank((CharSequence) composerHeader.d()) && composerEvents.emoticon == null) ? false : true, (composerEvents.emoticon == null && StringUtils.isBlank((CharSequence) composerHeader.d())) ? false : true, (composerEvents.emoticon == null && ((CharSequence) composerHeader.d()).length() != 0 && StringUtils.isBlank((CharSequence) composerHeader.d())) ? false : true, eventBuffer.isReady(), eventBuffer.enabled);
                    boolean eventsEnabled = ((ArtiReplyState) replyState.getValue()).events.enabled;
                    EmoticonItem emoticonItem = ((ArtiReplyState) replyState.getValue()).events.emoticon;
                    EmoticonTabType emoticonTabType = ((ArtiReplyState) replyState.getValue()).events.tab;
                    List emoticons = ((ArtiReplyState) replyState.getValue()).events.emoticons;
                    List emoticonTabs = ((ArtiReplyState) replyState.getValue()).events.tabs;
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) replyComposer;
                    // Each callback follows one pattern. I() reads the stored slot. A new lambda
                    // is built only if i(replyViewModel) returns true or the slot holds the
                    // sentinel i.a, and f0 stores it. Otherwise the earlier instance is reused.
                    composerImpl.U(-503572518);
                    boolean changed = composerImpl.i(replyViewModel);
                    Object remembered = composerImpl.I();
                    if (changed || remembered == androidx.compose.runtime.i.a) {
                        remembered = new ReplyStateLambda(replyViewModel, 0);
                        composerImpl.f0(remembered);
                    }
                    kd.k_2 onComposerMenu = (kd.k_2) remembered;
                    composerImpl.p(false);
                    composerImpl.U(-503570301);
                    X_2 indexState = (X_2) this.secondActionOrIndexState;
                    Object rememberedIndex = composerImpl.I();
                    // Unlike the other callbacks, this one is built only when the slot holds the
                    // sentinel; no argument is checked against it.
                    if (rememberedIndex == androidx.compose.runtime.i.a) {
                        rememberedIndex = new IndexStateUpdater(indexState, 1);
                        composerImpl.f0(rememberedIndex);
                    }
                    kd.k_2 onIndexChange = (kd.k_2) rememberedIndex;
                    composerImpl.p(false);
                    // ReplyContent receives the header, the stored focus, pager and list state,
                    // the values read above, and the two callbacks from the slots.
                    ReplyScreenKt.ReplyContent(header, (m_2) this.textOrFocus, (androidx.compose.foundation.pager.s_2) this.secondTextOrPager, (p_2) this.thirdTextOrList, chatUserLevel, chatComposerState, replies, pageItems, message, anonymous, inputText, isEditable, inputEnabled, eventsEnabled, emoticonItem, emoticonTabType, emoticons, emoticonTabs, onComposerMenu, onIndexChange, composerImpl, 48);
                    composerImpl.U(-503563470);
                    // A spinner appears while refreshing or posting. Only posting wraps the
                    // modifier with g_2.f, using the theme's accentA colour and w_2.a, so a
                    // refresh-only spinner gets the bare modifier.
                    if (((ArtiReplyState) replyState.getValue()).isRefreshing || ((ArtiReplyState) replyState.getValue()).isPosting) {
                        composerImpl.U(-503560487);
                        s_2 modifier = androidx.compose.ui.p_2.b;
                        if (((ArtiReplyState) replyState.getValue()).isPosting) {
                            modifier = androidx.compose.foundation.g_2.f(modifier, ((q_2) ((ThemeColors) composerImpl.k(ThemeLocal.LocalThemeColors)).accentA.getValue()).a, w_2.a);
                        }
                        composerImpl.p(false);
                        UiHelpers.LoadingSpinner(modifier, composerImpl, 0, 0);
                    }
                    composerImpl.p(false);
                    composerImpl.U(-503556380);
                    // The ActionDialog is emitted only while the event buffer is visible. It shows
                    // the emoticon registration label and uses ReplyDispatchLambda with code 3 of
                    // the view model as its callback.
                    if (((ArtiReplyState) replyState.getValue()).events.visible) {
                        String stringResource = AppUtils.stringResource(R.string.emoticon_registration_label, composerImpl);
                        composerImpl.U(-503549027);
                        boolean dialogChanged = composerImpl.i(replyViewModel);
                        Object rememberedDialogAction = composerImpl.I();
                        if (dialogChanged || rememberedDialogAction == androidx.compose.runtime.i.a) {
                            rememberedDialogAction = new ReplyDispatchLambda(replyViewModel, 3);
                            composerImpl.f0(rememberedDialogAction);
                        }
                        composerImpl.p(false);
                        DialogComponents.ActionDialog(stringResource, true, null, (ZeroArgCallback) rememberedDialogAction, composerImpl, 48);
                    }
                    composerImpl.p(false);
                    // Two more view-model callbacks come next, each stored with the same slot
                    // pattern: ReplyStateLambda with 1 and ReplyDispatchLambda with 4.
                    T_2 onboardingState = (T_2) this.richTextOrOnboardingState;
                    composerImpl.U(-503542650);
                    boolean modeChanged = composerImpl.i(replyViewModel);
                    Object rememberedMode = composerImpl.I();
                    if (modeChanged || rememberedMode == androidx.compose.runtime.i.a) {
                        rememberedMode = new ReplyStateLambda(replyViewModel, 1);
                        composerImpl.f0(rememberedMode);
                    }
                    kd.k_2 onModeChange = (kd.k_2) rememberedMode;
                    composerImpl.p(false);
                    composerImpl.U(-503539650);
                    boolean onboardingChanged = composerImpl.i(replyViewModel);
                    Object rememberedOnboardingAction = composerImpl.I();
                    if (onboardingChanged || rememberedOnboardingAction == androidx.compose.runtime.i.a) {
                        rememberedOnboardingAction = new ReplyDispatchLambda(replyViewModel, 4);
                        composerImpl.f0(rememberedOnboardingAction);
                    }
                    composerImpl.p(false);
                    // The onboarding bar is emitted on every pass that reaches the body, after the
                    // spinner and dialog.
                    com.mimeza.fromm.feature.chat.component.onboarding.OnboardingScreens.OnboardingBar(onboardingState, onModeChange, (ZeroArgCallback) rememberedOnboardingAction, composerImpl, 0);
                    return r_2.a;
                }
                ((androidx.compose.runtime.n_2) replyComposer).O();
                return r_2.a;
        }
    }
}
