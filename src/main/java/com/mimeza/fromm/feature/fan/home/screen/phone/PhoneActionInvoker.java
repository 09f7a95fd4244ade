/*
 * Maps a fixed actionId to one phone-screen intent: invoke sends the matching singleton
 * (ClickBack, ClickSelectCountry, ClickClearPhone, ClickNext or ClickSkip) to the held
 * PhoneHomeViewModel and returns Wc.r_2.a.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

public final class PhoneActionInvoker implements kd.a_2 {
    public final int actionId;
    public final PhoneHomeViewModel viewModel;

    public PhoneActionInvoker(PhoneHomeViewModel phoneHomeViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = phoneHomeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.viewModel.send(ClickBack.instance);
                break;
            case 1:
                this.viewModel.send(ClickSelectCountry.instance);
                break;
            case 2:
                this.viewModel.send(ClickClearPhone.instance);
                break;
            case 3:
                this.viewModel.send(ClickNext.instance);
                break;
            // Any id outside 0 to 3, such as 4 or -1, falls through to ClickSkip, so no id is
            // ignored.
            default:
                this.viewModel.send(ClickSkip.instance);
                break;
        }
        return Wc.r_2.a;
    }
}
