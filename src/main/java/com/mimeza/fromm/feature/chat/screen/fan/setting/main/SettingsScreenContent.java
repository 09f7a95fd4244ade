/*
 * Captures the arguments for the chat settings composable. When invoked with a composer, it calls
 * UiHelpers.ChatSettingsContent with those arguments in the same order, followed by the composer
 * and a changed value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import app.chat.model.ChatRoomSettings;
import app.ui.common.UiHelpers;

public final class SettingsScreenContent implements kd.n_2 {
    public final boolean enabled;
    public final ChatRoomSettings state;
    public final boolean flag;
    public final String title;
    public final boolean showDivider;
    public final androidx.compose.ui.s_2 modifier;
    public final kd.k_2 onAction;

    /**
     * The trailing int is neither stored nor read.
     */
    public SettingsScreenContent(boolean enabled, ChatRoomSettings state, boolean flag, String title, boolean showDivider, androidx.compose.ui.s_2 modifier, kd.k_2 onAction, int unused) {
        this.enabled = enabled;
        this.state = state;
        this.flag = flag;
        this.title = title;
        this.showDivider = showDivider;
        this.modifier = modifier;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        // The composer is cast and passed through, and a non-composer argument throws
        // ClassCastException.
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObject;
        ((Integer) changedObject).intValue();

        // The incoming changed argument is unboxed and dropped. The value passed on is computed
        // from b_2.D(1) on every call.
        int changed = androidx.compose.runtime.b_2.D(1);

        UiHelpers.ChatSettingsContent(enabled, state, flag, title, showDivider, modifier, onAction, composer, changed);

        return Wc.r_2.a;
    }
}
