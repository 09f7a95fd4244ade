/*
 * Zero-argument callback whose kind picks one of two jobs on a shared ChatRoomScrollState. Kind 0
 * re-enables scrolling and returns Unit. Any other kind computes a Size2D offset from the state's
 * flags and sizes.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import functions.ZeroArgCallback;
import scroll.ChatRoomScrollState;

public final class ReplyCallbackLambda implements ZeroArgCallback {

    public final int kind;
    public final ChatRoomScrollState state;

    public ReplyCallbackLambda(ChatRoomScrollState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setScrollEnabled(true);
                return lang.Unit.INSTANCE;
            default:
                {
                    ChatRoomScrollState state = this.state;
                    androidx.compose.runtime.I0_2 viewportSizeState = state.viewportSize;
                    // The base is the viewport size when at top or flinging, the content size when
                    // only dragging, and otherwise 0; bottomInset is then subtracted. For example,
                    // viewport 800 at top with inset 120 gives 680, while no flag set with inset
                    // 120 gives -120 before clamping.
                    float offset = (((Boolean) state.isAtTop.getValue()).booleanValue() ? ((geometry.Size2D) viewportSizeState.getValue()).value
                            : ((Boolean) state.isFlinging.getValue()).booleanValue() ? ((geometry.Size2D) viewportSizeState.getValue()).value
                            : ((Boolean) state.isDragging.getValue()).booleanValue() ? ((geometry.Size2D) state.contentSize.getValue()).value : 0)
                            - ((geometry.Size2D) state.bottomInset.getValue()).value;
                    // The resulting offset is never negative
                    float zero = 0;
                    float clamped = offset < zero ? zero : offset;
                    return new geometry.Size2D(clamped);
                }
        }
    }
}
