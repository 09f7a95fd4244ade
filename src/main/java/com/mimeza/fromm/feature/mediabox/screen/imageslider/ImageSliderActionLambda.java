/*
 * No-argument callback bound to one ImageSliderViewModel. It sends a fixed singleton to
 * handleAction, picked by kind: 0, 1 and 2 send ImageSliderFirst, Second and Third.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider;

public final class ImageSliderActionLambda implements kd.a_2 {
    public final int kind;
    public final ImageSliderViewModel viewModel;

    public ImageSliderActionLambda(ImageSliderViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.handleAction(ImageSliderFirst.INSTANCE);
                break;
            case 1:
                this.viewModel.handleAction(ImageSliderSecond.INSTANCE);
                break;
            case 2:
                this.viewModel.handleAction(ImageSliderThird.INSTANCE);
                break;
            // Any other kind, including negative values, sends ImageSliderFourth.
            default:
                this.viewModel.handleAction(ImageSliderFourth.INSTANCE);
                break;
        }
        return Wc.r_2.a;
    }
}
