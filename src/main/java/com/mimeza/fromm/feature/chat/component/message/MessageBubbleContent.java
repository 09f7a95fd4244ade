/*
 * Renders parts of a chat message bubble, with variant picking one of three bodies. Variants 0 and
 * 1 come from the constructor taking text and link and draw them through
 * ComposeHelpers.LinkifiedText. The text color is the chat theme's receivedMessageText when
 * present, otherwise fallbackColor. The two variants differ in where the link color comes from.
 * Variant 2 comes from the constructor taking a send status and playback state; it picks a
 * background color and wraps an AudioMessageContentLambda in MessageComposablesKt.MessageSurface.
 * The Object fields hold different types per variant and are cast back in invoke.
 */
package com.mimeza.fromm.feature.chat.component.message;

import Wc.r_2;

import androidx.compose.ui.text.P_2;

import app.colors.ThemeColors;

import com.mimeza.fromm.core.model.chat.SendingChatMessage$Status;
import com.mimeza.fromm.feature.chat.component.ChatThemeColors;
import com.mimeza.fromm.feature.chat.component.ChatThemeKt;

import kd.n_2;

import app.compose.util.ComposeHelpers;

import app.typography.ThemeLocal;

public final class MessageBubbleContent implements n_2 {
    public final int variant;
    /**
     * Holds the text String in variants 0 and 1, and the SendingChatMessage$Status, which may be
     * null, in variant 2.
     */
    public final Object content;
    /**
     * Holds the link String in variants 0 and 1, and the AudioPlaybackState, which may be null, in
     * variant 2.
     */
    public final Object detail;
    public final long fallbackColor;
    public final kd.a_2 onClick;
    /**
     * Holds the ChatTextStyle in variants 0 and 1, and the onAction callback in variant 2.
     */
    public final Object style;
    /**
     * Holds the Z_2 flag in variants 0 and 1, and the onSecondaryAction callback in variant 2.
     */
    public final Object state;

    /**
     * Always sets variant 2. The two extra callbacks are stored in style and state, and the audio
     * branch casts them back to kd.a_2.
     */
    public MessageBubbleContent(SendingChatMessage$Status sendingChatMessage$Status, AudioPlaybackState audioPlaybackState, long fallbackColor, kd.a_2 onClick, kd.a_2 onAction, kd.a_2 onSecondaryAction) {
        this.variant = 2;
        this.content = sendingChatMessage$Status;
        this.detail = audioPlaybackState;
        this.fallbackColor = fallbackColor;
        this.onClick = onClick;
        this.style = onAction;
        this.state = onSecondaryAction;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j jVar = (androidx.compose.runtime.j) obj;
                int changed = ((Number) obj2).intValue();
                ChatTextStyle textStyle = (ChatTextStyle) this.style;
                androidx.compose.runtime.n_2 composer;
                if ((changed & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
                    composer.O();
                } else {
                    String text = (String) this.content;
                    String link = (String) this.detail;
                    P_2 p_2 = textStyle.message;
                    androidx.compose.runtime.x_2 chatColorsLocal = ChatThemeKt.LocalChatColors;
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar;
                    ChatThemeColors chatThemeColors = (ChatThemeColors) composerImpl.k(chatColorsLocal);
                    androidx.compose.ui.graphics.q_2 receivedText;
                    long textColor;
                    // The chat theme's receivedMessageText is used only when both ChatThemeColors
                    // and that field are non-null. If either is null the color is fallbackColor,
                    // so with no chat theme present the text takes the constructor's color.
                    if (chatThemeColors != null && (receivedText = chatThemeColors.receivedMessageText) != null) {
                        textColor = receivedText.a;
                    } else {
                        textColor = this.fallbackColor;
                    }
                    P_2 p_22 = textStyle.message;
                    // In variant 0 the link color is always the app theme's outlineVariant,
                    // whatever the chat theme holds.
                    long outlineVariant = ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).outlineVariant();
                    composerImpl.U(326690613);
                    androidx.compose.runtime.Z_2 z_2 = (androidx.compose.runtime.Z_2) this.state;
                    // Remember the callback across recompositions.
                    Object remembered = composerImpl.I();
                    // A new SetFlagAction over the Z_2 flag, built with 8, is created and passed
                    // to f0 only when I() returns i.a. Otherwise whatever I() returned is cast to
                    // kd.a_2 and used.
                    if (remembered == androidx.compose.runtime.i.a) {
                        remembered = new SetFlagAction(z_2, 8);
                        composerImpl.f0(remembered);
                    }
                    kd.a_2 onLongClick = (kd.a_2) remembered;
                    composerImpl.p(false);
                    // this.onClick and the remembered SetFlagAction are the two callbacks given to
                    // LinkifiedText, with text and link as its first arguments.
                    ComposeHelpers.LinkifiedText(text, link, p_2, textColor, p_22, outlineVariant, null, 0, 0, this.onClick, onLongClick, composerImpl, 0, 6, 448);
                }
                return r_2.a;
            }
            case 1: {
                androidx.compose.runtime.j jVar2 = (androidx.compose.runtime.j) obj;
                int changed = ((Number) obj2).intValue();
                ChatTextStyle textStyle = (ChatTextStyle) this.style;
                androidx.compose.runtime.n_2 composer;
                if ((changed & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar2).y()) {
                    composer.O();
                } else {
                    String text = (String) this.content;
                    String link = (String) this.detail;
                    P_2 p_23 = textStyle.message;
                    androidx.compose.runtime.x_2 chatColorsLocal = ChatThemeKt.LocalChatColors;
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar2;
                    ChatThemeColors chatThemeColors2 = (ChatThemeColors) composerImpl.k(chatColorsLocal);
                    androidx.compose.ui.graphics.q_2 receivedText;
                    long textColor;
                    if (chatThemeColors2 != null && (receivedText = chatThemeColors2.receivedMessageText) != null) {
                        textColor = receivedText.a;
                    } else {
                        textColor = this.fallbackColor;
                    }
                    P_2 p_24 = textStyle.message;
                    ChatThemeColors chatThemeColors3 = (ChatThemeColors) composerImpl.k(chatColorsLocal);
                    androidx.compose.ui.graphics.q_2 linkColorOverride;
                    // Variant 1 reads the chat colors a second time for the link. It uses
                    // receivedMessageText when present and outlineVariant from the app theme
                    // otherwise, so whenever a chat theme supplies that color, text and link share
                    // it.
                    if (chatThemeColors3 != null) {
                        linkColorOverride = chatThemeColors3.receivedMessageText;
                    } else {
                        linkColorOverride = null;
                    }
                    composerImpl.U(362473640);
                    long linkColor = linkColorOverride == null ? ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).outlineVariant() : linkColorOverride.a;
                    composerImpl.p(false);
                    composerImpl.U(362480334);
                    androidx.compose.runtime.Z_2 z_22 = (androidx.compose.runtime.Z_2) this.state;
                    // Remember the callback across recompositions.
                    Object remembered = composerImpl.I();
                    if (remembered == androidx.compose.runtime.i.a) {
                        // Same remember-once pattern as variant 0, but the SetFlagAction is built
                        // with 15.
                        remembered = new SetFlagAction(z_22, 15);
                        composerImpl.f0(remembered);
                    }
                    kd.a_2 onLongClick = (kd.a_2) remembered;
                    composerImpl.p(false);
                    ComposeHelpers.LinkifiedText(text, link, p_23, textColor, p_24, linkColor, null, 0, 0, this.onClick, onLongClick, composerImpl, 0, 6, 448);
                }
                return r_2.a;
            }
            default: {
                androidx.compose.runtime.j jVar3 = (androidx.compose.runtime.j) obj;
                androidx.compose.runtime.n_2 composer;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar3).y()) {
                    composer.O();
                } else {
                    androidx.compose.runtime.x_2 chatColorsLocal = ChatThemeKt.LocalChatColors;
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar3;
                    ChatThemeColors chatThemeColors4 = (ChatThemeColors) composerImpl.k(chatColorsLocal);
                    androidx.compose.ui.graphics.q_2 background;
                    // Background order: the chat theme's sendMessageBackground if set; otherwise
                    // surfaceBright when a send status exists; otherwise surfaceBright when the
                    // playback mode is PAUSE or PLAYING. Every remaining case uses outlineVariant,
                    // including a null playback state, because then both comparisons see null.
                    if (chatThemeColors4 != null) {
                        background = chatThemeColors4.sendMessageBackground;
                    } else {
                        background = null;
                    }
                    // The U opened here is closed by the p(false) after the whole color choice.
                    // Each app-theme lookup inside adds its own U and p(false) pair, and the
                    // sendMessageBackground path adds none.
                    composerImpl.U(-940538351);
                    long backgroundColor;
                    if (background == null) {
                        if ((SendingChatMessage$Status) this.content != null) {
                            composerImpl.U(-940534838);
                            backgroundColor = ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).surfaceBright();
                            composerImpl.p(false);
                        } else {
                            AudioPlaybackState playback = (AudioPlaybackState) this.detail;
                            if ((playback != null ? playback.mode : null) != AudioPlaybackState$Mode.PAUSE
                                    && (playback != null ? playback.mode : null) != AudioPlaybackState$Mode.PLAYING) {
                                composerImpl.U(-940527608);
                                backgroundColor = ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).outlineVariant();
                                composerImpl.p(false);
                            } else {
                                composerImpl.U(-940529366);
                                backgroundColor = ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).surfaceBright();
                                composerImpl.p(false);
                            }
                        }
                    } else {
                        backgroundColor = background.a;
                    }
                    composerImpl.p(false);
                    // The chosen long color is wrapped in a new q_2 because MessageSurface takes
                    // the color in that form.
                    androidx.compose.ui.graphics.q_2 surfaceColor = new androidx.compose.ui.graphics.q_2(backgroundColor);
                    AudioPlaybackState playback = (AudioPlaybackState) this.detail;
                    kd.a_2 onAction = (kd.a_2) this.style;
                    kd.a_2 onSecondaryAction = (kd.a_2) this.state;
                    // The audio content lambda receives fallbackColor, the playback state and all
                    // three callbacks, with 2 as its final argument.
                    MessageComposablesKt.MessageSurface(null, 0.0f, surfaceColor,
                            androidx.compose.runtime.internal.g_2.d(-1815838803, new AudioMessageContentLambda(this.fallbackColor, playback, this.onClick, onAction, onSecondaryAction, 2), composerImpl),
                            composerImpl, 3072, 3);
                }
                return r_2.a;
            }
        }
    }

    /**
     * Builds variants 0 and 1. The variant has to be 0 or 1, because any other value routes invoke
     * to the audio branch, whose casts expect a status, a playback state and callbacks.
     */
    public MessageBubbleContent(String text, String link, ChatTextStyle chatTextStyle, long fallbackColor, kd.a_2 onClick, androidx.compose.runtime.Z_2 flag, int variant) {
        this.variant = variant;
        this.content = text;
        this.detail = link;
        this.style = chatTextStyle;
        this.fallbackColor = fallbackColor;
        this.onClick = onClick;
        this.state = flag;
    }
}
