/*
 * Maps a click to one launch-screen intent and hands it to MyProfileLaunchViewModel.handleAction,
 * choosing the intent by the kind fixed at construction.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

/**
 * 起動画面のIntentを送るクリックハンドラ。
 */
public final class LaunchClickHandler implements kd.a_2 {
    /**
     * 0 sends ToggleFavoriteIntent, 1 LaunchConfirmIntent, 2 LaunchSignUpClickedIntent and 3
     * OnClickRetryIntent. Any other value, such as 4 or -1, falls to the default and sends
     * OnUserInputIntent.
     */
    public final int kind;
    public final MyProfileLaunchViewModel onIntent;

    public LaunchClickHandler(MyProfileLaunchViewModel onIntent, int arg) {
        this.kind = arg;
        this.onIntent = onIntent;
    }

    @Override
    public Object invoke() {
        // Every branch returns Wc.r_2.a after the intent has been handed over.
        switch (kind) {
            case 0:
                ToggleFavoriteIntent intent0 = ToggleFavoriteIntent.INSTANCE;
                this.onIntent.handleAction(intent0);
            return Wc.r_2.a;
            case 1:
                LaunchConfirmIntent intent1 = LaunchConfirmIntent.INSTANCE;
                this.onIntent.handleAction(intent1);
            return Wc.r_2.a;
            case 2:
                LaunchSignUpClickedIntent intent2 = LaunchSignUpClickedIntent.INSTANCE;
                this.onIntent.handleAction(intent2);
            return Wc.r_2.a;
            case 3:
                OnClickRetryIntent intent3 =
                        OnClickRetryIntent.INSTANCE;
                this.onIntent.handleAction(intent3);
            return Wc.r_2.a;
            default:
                OnUserInputIntent intent4 =
                        OnUserInputIntent.INSTANCE;
                this.onIntent.handleAction(intent4);
            return Wc.r_2.a;
        }
    }
}
