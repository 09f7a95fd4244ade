/*
 * Runs the chat input bar as a Compose content lambda. When invoked with a Composer, it forwards
 * every captured value, that Composer and adjusted changed flags to ComposeUtils.chatInputBar,
 * then returns Unit. All state is fixed at construction, so each invocation recomposes the bar
 * with the same inputs. Both switch branches make the identical call, so the variant value does
 * not change the outcome.
 */
package app.chat.dispatch;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;

import com.mimeza.fromm.core.model.chat.ChatUserLevel;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Triple;

import app.chat.model.Text2;
import app.ui.ComposeUtils;

public final class ChatRoomContentRenderer implements Function2 {

    public final int variant;
    public final Modifier modifier; public final ChatUserLevel userLevel; public final Triple stats; public final FocusRequester focusState;
    public final boolean enabled; public final boolean expanded; public final Text2 uiState; public final ChatComposerState component;
    public final Function1 onEvent; public final Function0 onActionOne; public final Function0 onActionTwo;
    public final Function0 onActionThree; public final Function0 onActionFour; public final Function0 onActionFive;
    public final Function3 extra; public final Function0 onActionSix; public final Function0 onActionSeven;
    /**
     * Compose change bits captured at construction and reused on every invocation.
     */
    public final Function0 onActionEight; public final int changedFlags;

    /**
     * Parameters arrive in the order chatInputBar takes them, except that changedFlags and variant
     * come last; the triple argument is stored as stats.
     */
    public ChatRoomContentRenderer(Modifier modifier, ChatUserLevel userLevel, Triple triple, FocusRequester focusState,
            boolean enabled, boolean expanded, Text2 uiState, ChatComposerState component, Function1 onEvent,
            Function0 onActionOne, Function0 onActionTwo, Function0 onActionThree,
            Function0 onActionFour, Function0 onActionFive, Function3 extra,
            Function0 onActionSix, Function0 onActionSeven, Function0 onActionEight,
            int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.userLevel = userLevel;
        this.stats = triple;
        this.focusState = focusState;
        this.enabled = enabled;
        this.expanded = expanded;
        this.uiState = uiState;
        this.component = component;
        this.onEvent = onEvent;
        this.onActionOne = onActionOne;
        this.onActionTwo = onActionTwo;
        this.onActionThree = onActionThree;
        this.onActionFour = onActionFour;
        this.onActionFive = onActionFive;
        this.extra = extra;
        this.onActionSix = onActionSix;
        this.onActionSeven = onActionSeven;
        this.onActionEight = onActionEight;
        this.changedFlags = changedFlags;
    }

    /**
     * p1 must be a Composer, or the cast throws ClassCastException before anything is drawn.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        int selected = this.variant;
        Composer composer = (Composer)p1;
        switch(selected) {
            case 0: {
                // ORing in 1 sets bit 0, which Compose treats as a forced recomposition, and
                // updateChangedFlags then adjusts the bits before they reach chatInputBar; for
                // example, changedFlags 6 becomes 7 before that step.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeUtils.chatInputBar(this.modifier, this.userLevel, this.stats, this.focusState, this.enabled, this.expanded, this.uiState, this.component, this.onEvent, this.onActionOne, this.onActionTwo, this.onActionThree, this.onActionFour, this.onActionFive, this.extra, this.onActionSix, this.onActionSeven, this.onActionEight, composer, flags);
                break;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeUtils.chatInputBar(this.modifier, this.userLevel, this.stats, this.focusState, this.enabled, this.expanded, this.uiState, this.component, this.onEvent, this.onActionOne, this.onActionTwo, this.onActionThree, this.onActionFour, this.onActionFive, this.extra, this.onActionSix, this.onActionSeven, this.onActionEight, composer, flags);
            }
        }
        return (Unit.INSTANCE);
    }
}
