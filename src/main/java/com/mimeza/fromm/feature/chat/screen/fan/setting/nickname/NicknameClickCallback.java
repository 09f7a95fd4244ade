/*
 * Turns a no-argument callback into one of three nickname intents, chosen by the stored variant
 * and passed to the view model's onIntent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname;

public final class NicknameClickCallback implements kd.a_2 {

    public final NicknameViewModel onAction;

    public final int variant;

    public NicknameClickCallback(NicknameViewModel viewModel, int variant) {
        this.variant = variant;
        this.onAction = viewModel;
    }

    @Override
    public final Object invoke() {
        final NicknameViewModel viewModel = this.onAction;
        // Variant 0 sends OnClickBack and 1 sends OnClickComplete; every other value, negatives
        // included, falls through to OnClickClear.
        switch (this.variant) {
            case 0:
                viewModel.onIntent(OnClickBack.INSTANCE);
                break;
            case 1:
                viewModel.onIntent(OnClickComplete.INSTANCE);
                break;
            default:
                viewModel.onIntent(OnClickClear.INSTANCE);
                break;
        }
        return Wc.r_2.a;
    }
}
