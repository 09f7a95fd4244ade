/*
 * Turns a no-argument callback into a call of a one-argument callback with a fixed shared value,
 * so one class can stand in for many no-argument click handlers. The constructor stores an integer
 * index. invoke switches on that index, passes the matching singleton to the stored callback and
 * returns the shared VoidResult. The value a dispatcher sends never changes after construction,
 * because both fields are final.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import callbacks.SingleArgCallback;
import callbacks.ZeroArgCallback;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.AppLogger;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnAlbumClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnBackClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnCameraClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnCancelEdit;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnCloseReply;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnConfirmDialog;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnDismissDialog;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnMenuClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnNoticeClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnReportClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnRetryClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnScrollToBottomClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnSearchClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnSendClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnSettingClick;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnToggleEmoticonPanel;
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.OnResetBackgroundClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.OnSelectBackgroundClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnBackgroundSettingClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnBlockListClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnCloseSettingClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnConfirmLeaveClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnDismissLeaveDialog;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnLeaveChatroomClick;
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnNotificationClick;
import results.VoidResult;

public final class ActionDispatcher implements ZeroArgCallback {
    /**
     * Picks the value to send. Indices 0 to 28 have their own cases, and every other int, negative
     * ones included, takes the default branch.
     */
    public final int index;
    /**
     * Receives the chosen singleton, and invoke ignores whatever it returns.
     */
    public final SingleArgCallback callback;

    /**
     * The callback comes first and the index second, the reverse of the field order. A null
     * callback is not checked here, so it fails with a NullPointerException only when invoke runs.
     */
    public ActionDispatcher(SingleArgCallback function1, int i) {
        this.index = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // This result is the same for every index.
        VoidResult unit = VoidResult.instance;
        SingleArgCallback function1 = this.callback;
        // For example, index 5 passes OnSendClick.instance, 21 passes
        // OnResetBackgroundClick.instance, and both 40 and -1 fall to the default. Each case
        // returns at once, so exactly one value is sent per call.
        switch (this.index) {
            case 0:
                // The first four values are not imported, so they resolve to this package. The
                // rest come from the fan chat room and fan setting packages.
                function1.invoke(MediaUrl.instance);
                return unit;
            case 1:
                function1.invoke(ApiClient.instance);
                return unit;
            case 2:
                function1.invoke(SignUpFailed.instance);
                return unit;
            case 3:
                function1.invoke(EmoticonItem.instance);
                return unit;
            case 4:
                // Indices 4 to 20 send values from the chat room package, 21 and 22 send values
                // from the background package, and 23 onward send values from the setting main
                // package.
                function1.invoke(OnScrollToBottomClick.instance);
                return unit;
            case 5:
                function1.invoke(OnSendClick.instance);
                return unit;
            case 6:
                function1.invoke(OnToggleEmoticonPanel.instance);
                return unit;
            case 7:
                function1.invoke(OnAlbumClick.instance);
                return unit;
            case 8:
                function1.invoke(OnCameraClick.instance);
                return unit;
            case 9:
                function1.invoke(AppLogger.instance);
                return unit;
            case 10:
                function1.invoke(OnBackClick.instance);
                return unit;
            case 11:
                function1.invoke(OnMenuClick.instance);
                return unit;
            case 12:
                function1.invoke(OnSettingClick.instance);
                return unit;
            case 13:
                function1.invoke(OnSearchClick.instance);
                return unit;
            case 14:
                function1.invoke(OnNoticeClick.instance);
                return unit;
            case 15:
                function1.invoke(OnDismissDialog.instance);
                return unit;
            case 16:
                function1.invoke(OnRetryClick.instance);
                return unit;
            case 17:
                function1.invoke(OnReportClick.instance);
                return unit;
            case 18:
                function1.invoke(OnCloseReply.instance);
                return unit;
            case 19:
                function1.invoke(OnCancelEdit.instance);
                return unit;
            case 20:
                function1.invoke(OnConfirmDialog.instance);
                return unit;
            case 21:
                function1.invoke(OnResetBackgroundClick.instance);
                return unit;
            case 22:
                function1.invoke(OnSelectBackgroundClick.instance);
                return unit;
            case 23:
                function1.invoke(OnNotificationClick.instance);
                return unit;
            case 24:
                function1.invoke(OnBackgroundSettingClick.instance);
                return unit;
            case 25:
                function1.invoke(OnCloseSettingClick.instance);
                return unit;
            case 26:
                function1.invoke(OnLeaveChatroomClick.instance);
                return unit;
            case 27:
                function1.invoke(OnBlockListClick.instance);
                return unit;
            case 28:
                function1.invoke(OnDismissLeaveDialog.instance);
                return unit;
            // This branch catches every index not listed, so a new value needs its own case placed
            // before it. Without that case, the new index sends OnConfirmLeaveClick.instance.
            default:
                function1.invoke(OnConfirmLeaveClick.instance);
                return unit;
        }
    }
}
