/*
 * No-argument callback that wraps the held SettingsArtiThemeItem in a new event object and passes
 * it to onEvent, picking the event type by index. A fresh event is built on each invoke, so
 * repeated calls deliver separate objects holding the same item.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import app.theme.SettingsArtiThemeItem;

public final class DispatchEventCallback implements kd.a_2 {

    public final int index;
    public final kd.k_2 onEvent;
    public final SettingsArtiThemeItem previewed;

    public DispatchEventCallback(kd.k_2 onEvent, SettingsArtiThemeItem previewed, int i) {

        this.index = i;
        this.onEvent = onEvent;
        this.previewed = previewed;
    }

    @Override
    public final Object invoke() {

        switch (index) {
            // Index 0 wraps the item in an ApplicationComponent.
            case 0: {
                ApplicationComponent event = new ApplicationComponent(previewed);
                onEvent.invoke(event);
                break;
            }
            // Any other index, for example 1 or -1, takes this branch and sends an
            // ActivateAutoRenewalParam.
            default: {
                ActivateAutoRenewalParam event = new ActivateAutoRenewalParam(previewed);
                onEvent.invoke(event);
                break;
            }
        }
        return Wc.r_2.a;
    }
}
