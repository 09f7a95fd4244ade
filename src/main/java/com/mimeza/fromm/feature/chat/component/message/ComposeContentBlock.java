/*
 * Draws one of three unrelated composable bodies, chosen by the kind value that the constructor
 * used to build the object sets: linkified chat text for kind 0, a favourites grid with a fading
 * spacer and a header for kind 1, and an in-app browser screen with bars, a loading overlay, a
 * board sheet and a message row for kind 2. The six generic fields hold different types for each
 * kind, and invoke casts them back by the same mapping the matching constructor used. Each branch
 * first tests the incoming change flags and may call O() instead of drawing. Most callbacks built
 * inside a branch are stored through f0 and reused on later passes. They are rebuilt only when a
 * check on their inputs returns true or the value read back equals i.a.
 */
package com.mimeza.fromm.feature.chat.component.message;

import android.webkit.WebView;

import androidx.compose.runtime.N0_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.Z_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.j;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.q_2;
import androidx.compose.ui.s_2;

import action.ViewModelAction;
import callback.ClickAction;
import app.chat.ui.ChatComposeHelpers;
import app.colors.ThemeColors;
import app.feed.FeedBoard;
import sheet.ChatMessageRow;
import text.ComposeHelpers;
import app.typography.ThemeLocal;
import app.ui.common.UiHelpers;
import util.UiUtils;

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController;
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameCallbacks;
import com.mimeza.fromm.feature.favorite.screen.FavoriteItemAction;
import com.mimeza.fromm.feature.favorite.screen.FavoriteScreenKt;
import com.mimeza.fromm.feature.favorite.screen.FavoriteState;
import com.mimeza.fromm.feature.inappweb.InAppWebHolder;
import com.mimeza.fromm.feature.inappweb.browser.BrowserActionDispatcher;
import com.mimeza.fromm.feature.inappweb.browser.BrowserCallbackAdapter;
import com.mimeza.fromm.feature.inappweb.browser.BrowserState;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserComposables;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserUiState;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel;

import java.util.List;

public final class ComposeContentBlock implements kd.n_2 {
    /**
     * String content for kind 0, the lazy grid state for kind 1, the InAppBrowserViewModel for
     * kind 2.
     */
    public final Object $content;
    /**
     * ChatTextStyle for kind 0, the N0_2 item state for kind 1, the board BottomSheetController
     * for kind 2.
     */
    public final Object $state;
    /**
     * Colour override for kind 0 (may be null), the item action for kind 1, the message
     * BottomSheetController for kind 2.
     */
    public final Object $extra;
    /**
     * Click callback for kind 0, header action for kind 1, the external callback wrapped by
     * ClickAction for kind 2.
     */
    public final Wc.d_2 $callback;
    /**
     * Z_2 flag state for kind 0, FavoriteState for kind 1, the Z_2 holding BrowserState for kind
     * 2.
     */
    public final Object $stateHolder;
    /**
     * Text String for kind 0, title for kind 1, InAppWebHolder for kind 2.
     */
    public final Object $text;
    /**
     * Set once by the constructor and read by invoke to pick the branch and the casts. Any value
     * other than 0 or 1 is treated as the browser.
     */
    public final int kind;

    /**
     * Kind 0 builds linkified text. A null color makes both body text and links take the theme
     * text colour.
     */
    public ComposeContentBlock(String text, String content, ChatTextStyle chatTextStyle, q_2 color, kd.a_2 callback, Z_2 stateHolder) {
        this.kind = 0;
        this.$text = text;
        this.$content = content;
        this.$state = chatTextStyle;
        this.$extra = color;
        this.$callback = callback;
        this.$stateHolder = stateHolder;
    }

    /**
     * Kind 1 builds the favourites grid. favoriteState.items is read on every pass to supply the
     * count shown in the header.
     */
    public ComposeContentBlock(androidx.compose.foundation.lazy.grid.x_2 gridState, N0_2 itemState, kd.k_2 onItemAction, String title, kd.k_2 onHeaderAction, FavoriteState favoriteState) {
        this.kind = 1;
        this.$content = gridState;
        this.$state = itemState;
        this.$extra = onItemAction;
        this.$text = title;
        this.$callback = onHeaderAction;
        this.$stateHolder = favoriteState;
    }

    /**
     * Kind 2 builds the browser screen. browserState is read through getValue() during invoke, so
     * each pass shows the value current at that moment.
     */
    public ComposeContentBlock(InAppWebHolder webHolder, InAppBrowserViewModel viewModel, kd.a_2 callback, BottomSheetController boardSheet, BottomSheetController messageSheet, Z_2 browserState) {
        this.kind = 2;
        this.$text = webHolder;
        this.$content = viewModel;
        this.$callback = callback;
        this.$state = boardSheet;
        this.$extra = messageSheet;
        this.$stateHolder = browserState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The default branch handles kind 2 and every other value, so a new kind needs its own
        // case placed before default.
        switch (this.kind) {
            case 0:
                j composer = (j) composerArg;
                // Drawing is skipped only when the low two bits of the flags equal 2 and y()
                // returns true. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 1
                // always draw.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) composer).y()) {
                    q_2 color = (q_2) this.$extra;
                    ChatTextStyle chatTextStyle = (ChatTextStyle) this.$state;
                    String text = (String) this.$text;
                    String content = (String) this.$content;
                    androidx.compose.ui.text.P_2 textStyle = chatTextStyle.textStyle;
                    n_2 composerImpl = (n_2) composer;
                    composerImpl.U(-2030161154);
                    // Example: a non-null color supplies its packed value color.a. With null,
                    // ThemeColors is read through ThemeLocal.colors and its textColor() is used.
                    long textColor = color != null ? color.a : ((ThemeColors) composerImpl.k(ThemeLocal.colors)).textColor();
                    composerImpl.p(false);
                    androidx.compose.ui.text.P_2 linkStyle = chatTextStyle.textStyle;
                    composerImpl.U(-2030156674);
                    // Links get the same colour choice as the body text, and linkStyle is the same
                    // textStyle object, so text and links share one style and colour here.
                    long linkColor = color != null ? color.a : ((ThemeColors) composerImpl.k(ThemeLocal.colors)).textColor();
                    composerImpl.p(false);
                    kd.a_2 onClick = (kd.a_2) this.$callback;
                    composerImpl.U(-2030152438);
                    Z_2 flagState = (Z_2) this.$stateHolder;
                    Object remembered = composerImpl.I();
                    // Unlike the grid and browser branches, no input check guards this
                    // SetFlagAction. It is built only when the value read back equals i.a, and it
                    // keeps the flagState it was first given.
                    if (remembered == i.a) {
                        remembered = new SetFlagAction(flagState, 17);
                        composerImpl.f0(remembered);
                    }
                    composerImpl.p(false);
                    ComposeHelpers.LinkifiedText(text, content, textStyle, textColor, linkStyle, linkColor, null, 0, 0, onClick, (kd.a_2) remembered, composerImpl, 0, 6, 448);
                    return Wc.r_2.a;
                }
                ((n_2) composer).O();
                return Wc.r_2.a;
            case 1:
                j composer2 = (j) composerArg;
                // Same skip rule as kind 0: low bits 2 together with y() true lead to O() instead
                // of drawing.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) composer2).y()) {
                    kd.k_2 onItemAction = (kd.k_2) this.$extra;
                    N0_2 itemState = (N0_2) this.$state;
                    // Each of the three children gets its own string tag (grid, spacer, header)
                    // through layout.n_2.j.
                    s_2 gridTag = androidx.compose.ui.layout.n_2.j("grid");
                    float horizontalPadding = 20;
                    // The grid is inset by 20 on both sides and by 0 on top and bottom.
                    s_2 gridModifier = androidx.compose.foundation.layout.b_2.u(gridTag, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10);
                    androidx.compose.foundation.lazy.grid.a_2 columns = new androidx.compose.foundation.lazy.grid.a_2(104);
                    float itemSpacing = FavoriteScreenKt.FAVORITE_ITEM_SPACING;
                    // Top padding is FAVORITE_ITEM_SPACING and bottom padding is
                    // FAVORITE_HEADER_SPACING plus 40. If header spacing were 16, the bottom
                    // padding would be 56. The sides stay 0 because gridModifier already adds 20.
                    androidx.compose.foundation.layout.M_2 contentPadding = androidx.compose.foundation.layout.b_2.d(0.0f, itemSpacing, 0.0f, FavoriteScreenKt.FAVORITE_HEADER_SPACING + 40, 5);
                    androidx.compose.foundation.lazy.grid.x_2 gridState = (androidx.compose.foundation.lazy.grid.x_2) this.$content;
                    n_2 composerImpl = (n_2) composer2;
                    composerImpl.U(165577830);
                    // The item callback depends on both itemState and onItemAction. The
                    // non-short-circuit | makes both g calls run on every pass, so the sequence of
                    // checks stays the same even when the first one already reports a change.
                    boolean changed = composerImpl.g(itemState) | composerImpl.g(onItemAction);
                    Object remembered = composerImpl.I();
                    if (changed || remembered == i.a) {
                        remembered = new FavoriteItemAction(itemState, onItemAction, 0);
                        composerImpl.f0(remembered);
                    }
                    composerImpl.p(false);
                    // The cached FavoriteItemAction is the grid's only callback argument. The
                    // tagged modifier, the stored grid state and the padding are the other inputs,
                    // and the remaining arguments are passed as given.
                    androidx.compose.foundation.lazy.grid.g_2.c(columns, gridModifier, gridState, contentPadding, false, null, null, null, false, null, (kd.k_2) remembered, composerImpl, 3120, 0, 1008);
                    s_2 spacerModifier = androidx.compose.foundation.layout.U_2.b(androidx.compose.ui.layout.n_2.j("spacer").j(androidx.compose.foundation.layout.U_2.a), itemSpacing);
                    q_2[] gradientColors = new q_2[2];
                    O0_2 colorsLocal = ThemeLocal.colors;
                    // Background colour is read twice through the same composition local, once for
                    // each end of the gradient.
                    long backgroundColor = ((ThemeColors) composerImpl.k(colorsLocal)).backgroundColor();
                    gradientColors[0] = new q_2(backgroundColor);
                    // same background color, fully transparent
                    long transparentBackground = q_2.b(0.0f, ((ThemeColors) composerImpl.k(colorsLocal)).backgroundColor());
                    gradientColors[1] = new q_2(transparentBackground);
                    // The gradient runs from offset 0 to itemSpacing converted to pixels by
                    // UiUtils.convertDpToPxComposable. It passes from the opaque colour in
                    // gradientColors[0] to the transparent one in gradientColors[1].
                    androidx.compose.foundation.layout.b_2.e(composerImpl, androidx.compose.foundation.g_2.e(spacerModifier, androidx.compose.foundation.gestures.d_2.e(UiUtils.listOfArray(gradientColors), 0.0f, UiUtils.convertDpToPxComposable(itemSpacing, composerImpl), 8)));
                    // The header count comes from FavoriteState.items on each pass, so an empty
                    // list passes 0. Header actions go to $callback, and the header is tagged
                    // header and given 24 as an inset argument.
                    FavoriteScreenKt.FavoriteHeader((String) this.$text, (kd.k_2) this.$callback, ((FavoriteState) this.$stateHolder).items.size(), androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.layout.n_2.j("header"), 24, 0.0f, 2), composerImpl, 24576);
                    return Wc.r_2.a;
                }
                ((n_2) composer2).O();
                return Wc.r_2.a;
            default:
                j composer3 = (j) composerArg;
                // Same skip rule as the other branches.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) composer3).y()) {
                    kd.a_2 callback = (kd.a_2) this.$callback;
                    // The Z_2 is read as N0_2 to call getValue(). Later reads call getValue()
                    // again rather than reusing browserState.
                    N0_2 holder = (Z_2) this.$stateHolder;
                    InAppBrowserViewModel viewModel = (InAppBrowserViewModel) this.$content;
                    // This snapshot feeds only renderContent. Every later use fetches the value
                    // again.
                    BrowserState browserState = (BrowserState) holder.getValue();
                    WebView webView = ((InAppWebHolder) this.$text).webView;
                    n_2 composerImpl = (n_2) composer3;
                    composerImpl.U(-381449290);
                    // Every BrowserActionDispatcher, BrowserCallbackAdapter, ChatRoomNameCallbacks
                    // and ViewModelAction below is keyed only on viewModel through i(viewModel).
                    // Each is rebuilt when that check returns true or the value read back is i.a,
                    // and otherwise the stored instance is reused. The integer passed to each
                    // constructor is the only thing that tells instances of one class apart, so
                    // give a new block a number not already used.
                    boolean action9Changed = composerImpl.i(viewModel);
                    Object action9 = composerImpl.I();
                    if (action9Changed || action9 == i.a) {
                        action9 = new BrowserActionDispatcher(viewModel, 9);
                        composerImpl.f0(action9);
                    }
                    kd.a_2 onAction9 = (kd.a_2) action9;
                    composerImpl.p(false);
                    composerImpl.U(-381446855);
                    // This is the only callback in the branch keyed on the external callback,
                    // checked with g, instead of on viewModel. It is rebuilt when g(callback)
                    // returns true.
                    boolean clickChanged = composerImpl.g(callback);
                    Object click = composerImpl.I();
                    if (clickChanged || click == i.a) {
                        click = new ClickAction(8, callback);
                        composerImpl.f0(click);
                    }
                    kd.a_2 onClick = (kd.a_2) click;
                    composerImpl.p(false);
                    // Page content is drawn first, from the snapshot and the WebView held by the
                    // InAppWebHolder. It receives dispatcher 9 and the click wrapper.
                    InAppBrowserComposables.renderContent(browserState, webView, onAction9, onClick, composerImpl, 0);
                    // Bar visibility, the enabled flag and uiState each come from a fresh
                    // getValue() call. They are passed to animateContent together with the
                    // fourteen callbacks built next.
                    boolean topBarVisible = ((BrowserState) holder.getValue()).topBarVisible;
                    boolean bottomBarVisible = ((BrowserState) holder.getValue()).bottomBarVisible;
                    boolean enabled = ((BrowserState) holder.getValue()).uiState.isEnabled();
                    InAppBrowserUiState uiState = ((BrowserState) holder.getValue()).uiState;
                    // Each U here is matched by a p(false) before the next U opens. The overlay
                    // block is the exception: it nests a second pair inside its own. Keep that
                    // pairing when adding, removing or moving a block.
                    composerImpl.U(-381435075);
                    boolean action12Changed = composerImpl.i(viewModel);
                    Object action12 = composerImpl.I();
                    if (action12Changed || action12 == i.a) {
                        action12 = new BrowserActionDispatcher(viewModel, 12);
                        composerImpl.f0(action12);
                    }
                    kd.a_2 onAction12 = (kd.a_2) action12;
                    composerImpl.p(false);
                    composerImpl.U(-381437759);
                    boolean action13Changed = composerImpl.i(viewModel);
                    Object action13 = composerImpl.I();
                    if (action13Changed || action13 == i.a) {
                        action13 = new BrowserActionDispatcher(viewModel, 13);
                        composerImpl.f0(action13);
                    }
                    kd.a_2 onAction13 = (kd.a_2) action13;
                    composerImpl.p(false);
                    composerImpl.U(-381432422);
                    boolean action14Changed = composerImpl.i(viewModel);
                    Object action14 = composerImpl.I();
                    if (action14Changed || action14 == i.a) {
                        action14 = new BrowserActionDispatcher(viewModel, 14);
                        composerImpl.f0(action14);
                    }
                    kd.a_2 onAction14 = (kd.a_2) action14;
                    composerImpl.p(false);
                    composerImpl.U(-381429629);
                    boolean roomNameChanged = composerImpl.i(viewModel);
                    Object roomName = composerImpl.I();
                    if (roomNameChanged || roomName == i.a) {
                        // The room-name callbacks are cast to kd.o_2 rather than kd.a_2, matching
                        // the eighth parameter of animateContent.
                        roomName = new ChatRoomNameCallbacks(viewModel, 8);
                        composerImpl.f0(roomName);
                    }
                    kd.o_2 onRoomNameAction = (kd.o_2) roomName;
                    composerImpl.p(false);
                    composerImpl.U(-381424476);
                    boolean action15Changed = composerImpl.i(viewModel);
                    Object action15 = composerImpl.I();
                    if (action15Changed || action15 == i.a) {
                        action15 = new BrowserActionDispatcher(viewModel, 15);
                        composerImpl.f0(action15);
                    }
                    kd.a_2 onAction15 = (kd.a_2) action15;
                    composerImpl.p(false);
                    composerImpl.U(-381421470);
                    boolean adapter2Changed = composerImpl.i(viewModel);
                    Object adapter2 = composerImpl.I();
                    if (adapter2Changed || adapter2 == i.a) {
                        adapter2 = new BrowserCallbackAdapter(viewModel, 2);
                        composerImpl.f0(adapter2);
                    }
                    kd.k_2 onAdapter2 = (kd.k_2) adapter2;
                    composerImpl.p(false);
                    composerImpl.U(-381418365);
                    boolean action16Changed = composerImpl.i(viewModel);
                    Object action16 = composerImpl.I();
                    if (action16Changed || action16 == i.a) {
                        action16 = new BrowserActionDispatcher(viewModel, 16);
                        composerImpl.f0(action16);
                    }
                    kd.a_2 onAction16 = (kd.a_2) action16;
                    composerImpl.p(false);
                    composerImpl.U(-381415295);
                    boolean action17Changed = composerImpl.i(viewModel);
                    Object action17 = composerImpl.I();
                    if (action17Changed || action17 == i.a) {
                        action17 = new BrowserActionDispatcher(viewModel, 17);
                        composerImpl.f0(action17);
                    }
                    kd.a_2 onAction17 = (kd.a_2) action17;
                    composerImpl.p(false);
                    composerImpl.U(-381412349);
                    boolean adapter3Changed = composerImpl.i(viewModel);
                    Object adapter3 = composerImpl.I();
                    if (adapter3Changed || adapter3 == i.a) {
                        adapter3 = new BrowserCallbackAdapter(viewModel, 3);
                        composerImpl.f0(adapter3);
                    }
                    kd.k_2 onAdapter3 = (kd.k_2) adapter3;
                    composerImpl.p(false);
                    composerImpl.U(-381403597);
                    boolean viewModelActionChanged = composerImpl.i(viewModel);
                    Object viewModelAction = composerImpl.I();
                    if (viewModelActionChanged || viewModelAction == i.a) {
                        // ViewModelAction is cast to kd.n_2, the same interface this class
                        // implements, and fills the fourteenth-from-last callback slot of
                        // animateContent.
                        viewModelAction = new ViewModelAction(viewModel, 9);
                        composerImpl.f0(viewModelAction);
                    }
                    kd.n_2 onViewModelAction = (kd.n_2) viewModelAction;
                    composerImpl.p(false);
                    composerImpl.U(-381409314);
                    boolean adapter4Changed = composerImpl.i(viewModel);
                    Object adapter4 = composerImpl.I();
                    if (adapter4Changed || adapter4 == i.a) {
                        adapter4 = new BrowserCallbackAdapter(viewModel, 4);
                        composerImpl.f0(adapter4);
                    }
                    kd.k_2 onAdapter4 = (kd.k_2) adapter4;
                    composerImpl.p(false);
                    composerImpl.U(-381406438);
                    boolean action18Changed = composerImpl.i(viewModel);
                    Object action18 = composerImpl.I();
                    if (action18Changed || action18 == i.a) {
                        action18 = new BrowserActionDispatcher(viewModel, 18);
                        composerImpl.f0(action18);
                    }
                    kd.a_2 onAction18 = (kd.a_2) action18;
                    composerImpl.p(false);
                    composerImpl.U(-381399039);
                    boolean action19Changed = composerImpl.i(viewModel);
                    Object action19 = composerImpl.I();
                    if (action19Changed || action19 == i.a) {
                        action19 = new BrowserActionDispatcher(viewModel, 19);
                        composerImpl.f0(action19);
                    }
                    kd.a_2 onAction19 = (kd.a_2) action19;
                    composerImpl.p(false);
                    composerImpl.U(-381396262);
                    boolean action20Changed = composerImpl.i(viewModel);
                    Object action20 = composerImpl.I();
                    if (action20Changed || action20 == i.a) {
                        action20 = new BrowserActionDispatcher(viewModel, 20);
                        composerImpl.f0(action20);
                    }
                    kd.a_2 onAction20 = (kd.a_2) action20;
                    composerImpl.p(false);
                    // Argument order must follow the callback positions exactly. Many share the
                    // type kd.a_2, so a swap would still compile but would wire the wrong
                    // dispatcher to a control.
                    InAppBrowserComposables.animateContent(topBarVisible, bottomBarVisible, enabled, uiState, onAction12, onAction13, onAction14, onRoomNameAction, onAction15, onAdapter2, onAction16, onAction17, onAdapter3, onViewModelAction, onAdapter4, onAction18, onAction19, onAction20, composerImpl, 0);
                    // The outer group wraps the whole showOverlay check, so it opens even when no
                    // spinner is drawn. The inner group covers only the choice of modifier.
                    composerImpl.U(-381393740);
                    if (((BrowserState) holder.getValue()).showOverlay) {
                        composerImpl.U(-381391284);
                        s_2 overlayModifier = androidx.compose.ui.p_2.b;
                        // Example: with showOverlay true and topBarVisible false, the spinner gets
                        // the plain p_2.b modifier. With topBarVisible true, its modifier also
                        // carries the theme overlayColor, passed with w_2.a.
                        if (((BrowserState) holder.getValue()).topBarVisible) {
                            overlayModifier = androidx.compose.foundation.g_2.f(overlayModifier, ((ThemeColors) composerImpl.k(ThemeLocal.colors)).overlayColor(), androidx.compose.ui.graphics.w_2.a);
                        }
                        composerImpl.p(false);
                        UiHelpers.LoadingSpinner(overlayModifier, composerImpl, 0, 0);
                    }
                    composerImpl.p(false);
                    FeedBoard selectedBoard = ((BrowserState) holder.getValue()).uiState.getSelectedBoard();
                    // Null when uiState has no selected board, otherwise the boxed id of that
                    // board.
                    Long selectedBoardId = selectedBoard != null ? Long.valueOf(selectedBoard.id) : null;
                    List boards = ((BrowserState) holder.getValue()).uiState.getBoards();
                    BottomSheetController boardSheet = (BottomSheetController) this.$state;
                    composerImpl.U(-381377884);
                    boolean adapter5Changed = composerImpl.i(viewModel);
                    Object adapter5 = composerImpl.I();
                    if (adapter5Changed || adapter5 == i.a) {
                        adapter5 = new BrowserCallbackAdapter(viewModel, 5);
                        composerImpl.f0(adapter5);
                    }
                    kd.k_2 onAdapter5 = (kd.k_2) adapter5;
                    composerImpl.p(false);
                    composerImpl.U(-381375058);
                    boolean action21Changed = composerImpl.i(viewModel);
                    Object action21 = composerImpl.I();
                    if (action21Changed || action21 == i.a) {
                        action21 = new BrowserActionDispatcher(viewModel, 21);
                        composerImpl.f0(action21);
                    }
                    kd.a_2 onAction21 = (kd.a_2) action21;
                    composerImpl.p(false);
                    // The board sheet receives the selected id, the board list from a fresh state
                    // read, the $state controller, adapter 5 and dispatcher 21.
                    ChatComposeHelpers.BoardBottomSheet(selectedBoardId, boards, boardSheet, onAdapter5, onAction21, composerImpl, 0);
                    BottomSheetController messageSheet = (BottomSheetController) this.$extra;
                    composerImpl.U(-381368260);
                    boolean action22Changed = composerImpl.i(viewModel);
                    Object action22 = composerImpl.I();
                    if (action22Changed || action22 == i.a) {
                        action22 = new BrowserActionDispatcher(viewModel, 22);
                        composerImpl.f0(action22);
                    }
                    kd.a_2 onAction22 = (kd.a_2) action22;
                    composerImpl.p(false);
                    composerImpl.U(-381365604);
                    boolean action10Changed = composerImpl.i(viewModel);
                    Object action10 = composerImpl.I();
                    if (action10Changed || action10 == i.a) {
                        action10 = new BrowserActionDispatcher(viewModel, 10);
                        composerImpl.f0(action10);
                    }
                    kd.a_2 onAction10 = (kd.a_2) action10;
                    composerImpl.p(false);
                    composerImpl.U(-381363026);
                    boolean action11Changed = composerImpl.i(viewModel);
                    Object action11 = composerImpl.I();
                    if (action11Changed || action11 == i.a) {
                        action11 = new BrowserActionDispatcher(viewModel, 11);
                        composerImpl.f0(action11);
                    }
                    kd.a_2 onAction11 = (kd.a_2) action11;
                    composerImpl.p(false);
                    // The message row uses the $extra controller with dispatchers 22, 10 and 11.
                    // It is the last element drawn in this branch.
                    ChatMessageRow.render(messageSheet, onAction22, onAction10, onAction11, composerImpl, 0);
                    return Wc.r_2.a;
                }
                ((n_2) composer3).O();
                // On a skipped pass only O() runs: nothing in this branch is read, built or
                // stored, and Wc.r_2.a is returned as in the drawing path.
                return Wc.r_2.a;
        }
    }
}
