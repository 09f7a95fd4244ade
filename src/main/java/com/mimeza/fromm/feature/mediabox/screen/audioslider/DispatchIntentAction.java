/*
 * No-argument callback that sends one fixed singleton intent to AudioSliderViewModel.handleAction,
 * selected by variant. Variants 0 and 1 both send OngoingRequest. Variants 2 to 6 send play,
 * pause, previous, next and download clicks. Any other variant sends CloseClicked. Each call
 * returns Wc.r_2.a.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

public final class DispatchIntentAction implements kd.a_2
{
    public final int variant;
    public final AudioSliderViewModel viewModel;

    public DispatchIntentAction(AudioSliderViewModel vm, int variant) {
        this.variant = variant;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke()
    {
        // One instance is built per variant, so the variant fixed at construction decides the
        // intent on every call.
        switch (this.variant) {
            case 0:
                this.viewModel.handleAction(OngoingRequest.INSTANCE);
                break;
            case 1:
                this.viewModel.handleAction(OngoingRequest.INSTANCE);
                break;
            case 2:
                this.viewModel.handleAction(PlayClicked.INSTANCE);
                break;
            case 3:
                this.viewModel.handleAction(PauseClicked.INSTANCE);
                break;
            case 4:
                this.viewModel.handleAction(PreviousClicked.INSTANCE);
                break;
            case 5:
                this.viewModel.handleAction(NextClicked.INSTANCE);
                break;
            case 6:
                this.viewModel.handleAction(DownloadClicked.INSTANCE);
                break;
            default:
                this.viewModel.handleAction(CloseClicked.INSTANCE);
                break;
        }
        return Wc.r_2.a;
    }
}
