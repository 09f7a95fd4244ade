/*
 * Holds every argument of one of two composable calls and makes that call when invoked with a
 * composer. The constructor taking a Triple sets variant 0, which calls
 * MentionPanelComposables.MentionPanel. The constructor taking a String sets variant 1, which
 * calls AudioSliderScreenKt.AudioSliderContent. The general Object fields serve both variants and
 * are cast back in invoke, so what each field holds depends on variant. The changed argument of
 * both constructors is not kept, and invoke derives its flags from a fixed number through b_2.D.
 */
package com.mimeza.fromm.feature.chat.component.mention;

import Wc.r_2;

import androidx.compose.runtime.j;
import androidx.compose.ui.focus.m_2;
import androidx.compose.ui.s_2;

import com.mimeza.fromm.feature.chat.component.ChatComposerState;
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderScreenKt;
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState$PlayingState;

import java.io.Serializable;

import kd.k_2;
import kd.n_2;
import kd.o_2;

import kotlin.Triple;

import model.MentionPanelData;

public final class MentionPanelContent implements n_2 {
    public final int variant;
    /**
     * Holds the Triple in variant 0 and the first String in variant 1.
     */
    public final Serializable subject;
    /**
     * Holds the ChatComposerState in variant 0 and the paging items in variant 1.
     */
    public final Object source;
    /**
     * Holds the o_2 callback in variant 0 and the AudioSliderState$PlayingState in variant 1.
     */
    public final Object state;
    /**
     * Holds the m_2 value in variant 0 and the k_2 function in variant 1.
     */
    public final Object handler;
    public final s_2 modifier;
    /**
     * Holds the MentionPanelData in variant 0 and the second String in variant 1.
     */
    public final Object extra;
    public final kd.a_2 onClick;
    public final kd.a_2 onLongClick;
    public final kd.a_2 onDismiss;
    public final kd.a_2 onSwipe;
    public final kd.a_2 onRetry;

    public MentionPanelContent(Triple triple, ChatComposerState chatComposerState, kd.a_2 onClick, kd.a_2 onLongClick, kd.a_2 onDismiss, o_2 callback3, s_2 modifier, m_2 focusRequester, MentionPanelData panelData, kd.a_2 onSwipe, kd.a_2 onRetry, int changed) {
        this.variant = 0;
        this.subject = triple;
        this.source = chatComposerState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.state = callback3;
        this.modifier = modifier;
        this.handler = focusRequester;
        this.extra = panelData;
        this.onSwipe = onSwipe;
        this.onRetry = onRetry;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The flags come from the constant 1, not from the changed value given to the
                // constructor.
                int flags = androidx.compose.runtime.b_2.D(1);
                MentionPanelComposables.MentionPanel((Triple) this.subject, (ChatComposerState) this.source, this.onClick, this.onLongClick, this.onDismiss, (o_2) this.state, this.modifier, (m_2) this.handler, (MentionPanelData) this.extra, this.onSwipe, this.onRetry, (j) obj, flags);
                break;
            }
            default: {
                // This variant derives its flags from 65. The five kd.a_2 callbacks sit in the
                // same order in both calls, onClick first and onRetry last.
                int flags = androidx.compose.runtime.b_2.D(65);
                // Each cast here relies on the variant 1 constructor having stored the matching
                // type, so the constructor and these casts must change together.
                AudioSliderScreenKt.AudioSliderContent((String) this.subject, (androidx.paging.compose.b_2) this.source, (AudioSliderState$PlayingState) this.state, (k_2) this.handler, this.modifier, (String) this.extra, this.onClick, this.onLongClick, this.onDismiss, this.onSwipe, this.onRetry, (j) obj, flags);
                break;
            }
        }
        return r_2.a;
    }

    public MentionPanelContent(String str, androidx.paging.compose.b_2 pagingItems, AudioSliderState$PlayingState playingState, k_2 function1, s_2 modifier, String str2, kd.a_2 onClick, kd.a_2 onLongClick, kd.a_2 onDismiss, kd.a_2 onSwipe, kd.a_2 onRetry, int changed) {
        this.variant = 1;
        this.subject = str;
        this.source = pagingItems;
        this.state = playingState;
        this.handler = function1;
        this.modifier = modifier;
        this.extra = str2;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onSwipe = onSwipe;
        this.onRetry = onRetry;
    }
}
