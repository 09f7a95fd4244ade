/*
 * Maps a fixed actionId to one settings or profile intent and hands it to the held onIntent
 * callback when invoke runs. Id 0 sends LaunchMine, and id 1 passes onIntent to
 * ComposeRuntimeKt.invokeAction. Ids from 2 onward send back and item clicks for the alarm,
 * display options, font size, main settings, screen mode, terms, version and withdrawal screens.
 * Each call returns Wc.r_2.a.
 */
package com.mimeza.fromm.feature.fan.profile.component;

public final class SettingsNavigationAction implements kd.a_2 {
    public final int actionId;
    /**
     * Receives each chosen intent; every id except 1 calls it directly with a singleton.
     */
    public final kd.k_2 onIntent;

    public SettingsNavigationAction(kd.k_2 onIntent, int actionId) {
        this.actionId = actionId;
        this.onIntent = onIntent;
    }

    @Override
    public final Object invoke() {
        // The ids are grouped by screen package: 2 is alarm, 3 to 6 display options, 7 font size,
        // 8 to 20 main, 21 screen mode, 22 to 26 terms, and 27 and 28 version.
        switch (this.actionId) {
            case 0:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.profile.screen.mine.launch.LaunchMine.instance);
                break;
            case 1:
                // No intent object is built here; onIntent is handed to invokeAction as it is.
                composeutil.ComposeRuntimeKt.invokeAction(this.onIntent);
                break;
            case 2:
                // The several ClickBack classes live in different packages and are distinct types,
                // so changing which one a case names changes which intent is sent.
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.alarm.ClickBack.instance);
                break;
            case 3:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.displayoptions.ClickBack.instance);
                break;
            case 4:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.displayoptions.ClickAllMessages.instance);
                break;
            case 5:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.displayoptions.ClickReplyMessages.instance);
                break;
            case 6:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.displayoptions.ClickMediaMessages.instance);
                break;
            case 7:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.fontsize.ClickBack.instance);
                break;
            case 8:
                // Main-settings block, ids 8 to 20, which ends with the logout and withdrawal
                // clicks.
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickBack.instance);
                break;
            case 9:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickAlarm.instance);
                break;
            case 10:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickDisplayOptions.instance);
                break;
            case 11:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickFontSize.instance);
                break;
            case 12:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickScreenMode.instance);
                break;
            case 13:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickAccount.instance);
                break;
            case 14:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickBlockList.instance);
                break;
            case 15:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickNotice.instance);
                break;
            case 16:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickTerms.instance);
                break;
            case 17:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickSupport.instance);
                break;
            case 18:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickVersion.instance);
                break;
            case 19:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickLogout.instance);
                break;
            case 20:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.main.ClickWithdrawal.instance);
                break;
            case 21:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.screenmode.ClickBack.instance);
                break;
            case 22:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.terms.ClickBack.instance);
                break;
            case 23:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.terms.ClickServiceTerms.instance);
                break;
            case 24:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.terms.ClickPrivacyPolicy.instance);
                break;
            case 25:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.terms.ClickOperationPolicy.instance);
                break;
            case 26:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.terms.ClickOpenSourceLicense.instance);
                break;
            case 27:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.version.ClickBack.instance);
                break;
            case 28:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.version.ClickUpdate.instance);
                break;
            // Id 29 and any value not listed above, negative included, sends the withdrawal
            // screen's ClickBack, so no id is ignored.
            default:
                this.onIntent.invoke(com.mimeza.fromm.feature.fan.settings.screen.withdrawal.ClickBack.instance);
                break;
        }
        return Wc.r_2.a;
    }
}
