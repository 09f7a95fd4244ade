/*
 * Callback with no arguments that maps its classId to one of five singleton values and hands that
 * value to onSelect. In every branch it first calls g_2.a with the stored focus object and only
 * then calls onSelect. It then returns the shared unit value. The caller fixes classId at
 * construction, so each instance always sends the same value.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ChatRoomActionLambda implements kd.a_2 {
    public final int classId;
    public final androidx.compose.ui.focus.g_2 field$focusManager;
    public final kd.k_2 field$onSelect;

    public ChatRoomActionLambda(int classId, androidx.compose.ui.focus.g_2 focusManager, kd.k_2 onSelect) {
        this.classId = classId;
        this.field$focusManager = focusManager;
        this.field$onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // Every branch returns this same unit object, so callers get no result and all the work is
        // side effect.
        Wc.r_2 unit = Wc.r_2.a;
        switch (this.classId) {
            case 0:
                // g_2.a runs before onSelect in every branch, so the selection handler is always
                // invoked after that call has finished.
                androidx.compose.ui.focus.g_2.a(this.field$focusManager);
                this.field$onSelect.invoke(LoadSelectGoodbyeSceneUseCase.INSTANCE);
                return unit;
            case 1:
                androidx.compose.ui.focus.g_2.a(this.field$focusManager);
                this.field$onSelect.invoke(SetupState.INSTANCE);
                return unit;
            case 2:
                androidx.compose.ui.focus.g_2.a(this.field$focusManager);
                this.field$onSelect.invoke(RetryAction.INSTANCE);
                return unit;
            case 3:
                androidx.compose.ui.focus.g_2.a(this.field$focusManager);
                this.field$onSelect.invoke(RefreshChatAction.INSTANCE);
                return unit;
            // Any classId outside 0–3, including negative values or 4, falls here and sends
            // ReconnectChatAction.
            default:
                androidx.compose.ui.focus.g_2.a(this.field$focusManager);
                this.field$onSelect.invoke(ReconnectChatAction.INSTANCE);
                return unit;
        }
    }
}
