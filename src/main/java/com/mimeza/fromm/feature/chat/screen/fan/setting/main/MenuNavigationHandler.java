/*
 * Zero-argument callback that sends one action to the onAction function it holds, with the index
 * fixed at construction choosing which. Indexes 0 to 2 send settings-screen actions, and 3 to 14
 * send fan auth actions for the email, password, phone and verify-email screens. Indexes 15 to 28
 * send profile launch-screen actions. Every other index, including negatives, sends the launch
 * close action. Apart from index 11, each branch passes a shared singleton, so repeated calls hand
 * the same object to onAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

public final class MenuNavigationHandler implements kd.a_2 {
    // Selects which action is sent to onAction.
    public final int index;
    public final kd.k_2 onAction;

    /**
     * The argument order is callback, then index. Nothing checks the range, because the switch
     * default takes any value above 28 or below 0.
     */
    public MenuNavigationHandler(kd.k_2 onAction, int index) {
        this.index = index;
        this.onAction = onAction;
    }

    @Override
    public Object invoke() {
       // For example, index 1 sends OnBackgroundSettingClick.INSTANCE, while index 29 or -1
       // reaches default and sends OnLaunchCloseClick.INSTANCE.
       switch (this.index) {
            case 0:
                // Cases 0 to 2 cover the chat settings screen: back, background setting and exit.
                this.onAction.invoke(OnBackClick.INSTANCE);
                break;
            case 1:
                this.onAction.invoke(OnBackgroundSettingClick.INSTANCE);
                break;
            case 2:
                this.onAction.invoke(OnExitClick.INSTANCE);
                break;
            case 3:
                // Cases 3 and 4 send the email screen's next and clear actions.
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.email.OnEmailNextClick.INSTANCE);
                break;
            case 4:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.email.OnEmailClearClick.INSTANCE);
                break;
            case 5:
                // Cases 5 to 7 send the password screen's next, clear and visibility actions.
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.password.OnPasswordNextClick.INSTANCE);
                break;
            case 6:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.password.OnPasswordClearClick.INSTANCE);
                break;
            case 7:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.password.OnPasswordVisibilityClick.INSTANCE);
                break;
            case 8:
                // Cases 8 to 12 send phone-screen actions.
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneNextClick.INSTANCE);
                break;
            case 9:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneBackClick.INSTANCE);
                break;
            case 10:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneClearClick.INSTANCE);
                break;
            case 11:
                // This is the only branch that allocates. Each invoke wraps a newly built x_2
                // value in a new OnPhoneValueChange, so successive calls send distinct objects
                // instead of a shared INSTANCE.
                com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneValueChange valueChange = new com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneValueChange(new androidx.compose.ui.text.input.x_2(null, 0L, 7));
                // Whatever onAction returns is ignored here and in every other branch.
                this.onAction.invoke(valueChange);
                break;
            case 12:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneCountryClick.INSTANCE);
                break;
            case 13:
                // Cases 13 and 14 send the verify-email screen's back and resend actions.
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.verifyemail.OnVerifyEmailBackClick.INSTANCE);
                break;
            case 14:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.auth.screen.verifyemail.OnResendClick.INSTANCE);
                break;
            case 15:
                // Cases 15 to 28 send profile launch-screen actions, running through back, next,
                // skip, the image picking actions, dismiss, nickname clear, confirm, cancel,
                // retry, dismiss dialog and complete.
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchBackClick.INSTANCE);
                break;
            case 16:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchNextClick.INSTANCE);
                break;
            case 17:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchSkipClick.INSTANCE);
                break;
            case 18:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchImageClick.INSTANCE);
                break;
            case 19:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchGalleryClick.INSTANCE);
                break;
            case 20:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchCameraClick.INSTANCE);
                break;
            case 21:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchDeleteImageClick.INSTANCE);
                break;
            case 22:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchDismissSheet.INSTANCE);
                break;
            case 23:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchNicknameClear.INSTANCE);
                break;
            case 24:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchConfirmClick.INSTANCE);
                break;
            case 25:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchCancelClick.INSTANCE);
                break;
            case 26:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchRetryClick.INSTANCE);
                break;
            case 27:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchDismissDialog.INSTANCE);
                break;
            case 28:
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchCompleteClick.INSTANCE);
                break;
            default:
                // Only the launch close action is reachable through default, so it has no case
                // number of its own.
                this.onAction.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunchCloseClick.INSTANCE);
                break;
        }
       // Every branch returns the same static field, so callers never receive the action that was
       // sent.
       return Wc.r_2.a;
    }
}
