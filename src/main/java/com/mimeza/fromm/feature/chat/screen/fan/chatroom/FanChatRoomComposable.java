/*
 * Holds every input of the fan chat room screen in final fields. When invoked with a Compose
 * Composer, it passes them in the same order to FanChatRoomContent.FanChatRoomContent. No field
 * changes after construction, so an instance always redraws with the values it was built with, and
 * new state needs a new instance.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import androidx.compose.runtime.Composer;

import chatmodel.ChatRoomInfo;
import app.chat.model.EmoticonItem;
import com.mimeza.fromm.core.model.apptheme.FontSize;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import emoticon.EmoticonTabType;
import kotlin.Triple;

public final class FanChatRoomComposable implements kd.n_2 {
    public final ChatRoomInfo chatRoom;
    public final String name;
    public final int position;
    public final int count;
    public final ArrayList messages;
    public final List emoticons;
    public final Map downloadProgress;
    public final boolean searching;
    public final Triple exceededInfo;
    public final String searchQuery;
    public final Triple lengthInfo;
    public final ChatRoomBase chatRoomState;
    public final FontSize fontSize;
    public final androidx.compose.ui.focus.m_2 focusRequester;
    public final String inputText;
    public final ChatComposerState headerInfo;
    public final boolean bottomScrollable;
    public final List notices;
    public final List items;
    public final List hosts;
    public final EmoticonItem fanInfo;
    public final EmoticonTabType imageLoader;
    public final androidx.compose.foundation.lazy.p_2 listState;
    public final kd.k_2 onBack;

    /**
     * Parameters are stored as given, with no copies and no null checks. The caller's ArrayList,
     * Lists and Map therefore stay shared with this object, and any later change to them shows up
     * on the next draw. The same holds for the focus requester and list state objects, which are
     * kept by reference.
     */
    public FanChatRoomComposable(ChatRoomInfo chatRoomInfo, String str, int i, int i2, ArrayList arrayList, List list, Map map, boolean z, Triple triple, String str2, Triple triple2, ChatRoomBase chatRoomBase, FontSize fontSize, androidx.compose.ui.focus.m_2 focusRequester, String str3, ChatComposerState chatComposerState, boolean z2, List list2, List list3, List list4, EmoticonItem emoticonItem, EmoticonTabType emoticonTabType, androidx.compose.foundation.lazy.p_2 lazyListState, kd.k_2 function1, int i3) {
        this.chatRoom = chatRoomInfo;
        this.name = str;
        this.position = i;
        this.count = i2;
        this.messages = arrayList;
        this.emoticons = list;
        this.downloadProgress = map;
        this.searching = z;
        this.exceededInfo = triple;
        this.searchQuery = str2;
        this.lengthInfo = triple2;
        this.chatRoomState = chatRoomBase;
        this.fontSize = fontSize;
        this.focusRequester = focusRequester;
        this.inputText = str3;
        this.headerInfo = chatComposerState;
        this.bottomScrollable = z2;
        this.notices = list2;
        this.items = list3;
        this.hosts = list4;
        this.fanInfo = emoticonItem;
        this.imageLoader = emoticonTabType;
        this.listState = lazyListState;
        this.onBack = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The order must match FanChatRoomContent's parameter list exactly. Several neighbours
        // share a type, such as the two Triples, the three Lists after bottomScrollable and the
        // three String fields, so a swap would still compile but send the wrong data to the
        // screen.
        FanChatRoomContent.FanChatRoomContent(this.chatRoom, this.name, this.position, this.count, this.messages, this.emoticons, this.downloadProgress, this.searching, this.exceededInfo, this.searchQuery, this.lengthInfo, this.chatRoomState, this.fontSize, this.focusRequester, this.inputText, this.headerInfo, this.bottomScrollable, this.notices, this.items, this.hosts, this.fanInfo, this.imageLoader, this.listState, this.onBack, composer, androidx.compose.runtime.b_2.D(1));
        return Wc.r_2.a;
    }
}
