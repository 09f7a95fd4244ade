/*
 * One two-argument lambda class serves three different Composable calls. Each constructor fixes
 * kind to 0, 1 or 2 and stores its arguments in shared Object-typed fields, and invoke casts them
 * back to the types that constructor received. Kind 0 draws MyProfileScreen, kind 1
 * AppUtils.AppVersionCard and kind 2 InAppWebComponentsKt.InAppWebContent. In every kind, the
 * first invoke argument is used as the composer.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

import com.mimeza.fromm.core.platform.media.MediaPickerController;
import com.mimeza.fromm.feature.inappweb.component.InAppWebComponentsKt;
import widget.AppUtils;

/**
 * 種別ごとに異なるComposableを呼び出すラムダ実装。
 */
public final class LaunchContentRenderer implements kd.n_2 {
    /**
     * Fixed by the constructor that runs: 0, 1 or 2.
     */
    public final int kind;
    /**
     * Holds a MyProfileLaunchViewModel for kind 0, the first String for kind 1 and an arbitrary
     * object for kind 2.
     */
    public final Object state;
    /**
     * Despite its name, holds a MediaPickerController for kind 0, the second String for kind 1 and
     * a kd.a_2 callback for kind 2.
     */
    public final Object viewModel;
    public final boolean isEnabled;
    /**
     * Holds the kd.k_2 passed for kinds 0 and 1 and a kd.a_2 for kind 2; invoke casts it back to
     * match.
     */
    public final Wc.d_2 onAction;
    /**
     * Holds a kd.k_2 for kind 0, which goes to MyProfileScreen's fifth parameter, and an
     * androidx.compose.ui.s_2 for kinds 1 and 2.
     */
    public final Object modifier;

    public LaunchContentRenderer(MyProfileLaunchViewModel state, MediaPickerController viewModel,
                              boolean isEnabled, kd.k_2 onAction,
            kd.k_2 modifier, int arg) {
        this.kind = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    public LaunchContentRenderer(String state, String viewModel, boolean isEnabled,
                                 androidx.compose.ui.s_2 modifier, kd.k_2 onAction, int arg) {
        this.kind = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.onAction = onAction;
    }

    public LaunchContentRenderer(Object state,
                                 kd.a_2 viewModel,
            kd.a_2 onAction, androidx.compose.ui.s_2 modifier, boolean isEnableStatus, int arg) {
        this.kind = 2;
        this.state = state;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.modifier = modifier;
        this.isEnabled = isEnableStatus;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A new kind needs its own constructor and its own case here. Any value other than 0 or 1
        // reaches the InAppWebContent branch, whose casts expect the third constructor's types.
        switch (kind) {
            case 0: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                // Kind 0 passes b_2.D(65) as the last argument, while kinds 1 and 2 pass b_2.D(1).
                int changed =
                        androidx.compose.runtime.b_2.D(65);
                MyProfileScreenKt.MyProfileScreen(
                        (MyProfileLaunchViewModel) state,
                        (MediaPickerController) viewModel,
                        isEnabled,
                        (kd.k_2) onAction,
                        (kd.k_2) modifier,
                        composer,
                        changed);
            return Wc.r_2.a;
            }
            case 1: {
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.D(1);
                AppUtils.AppVersionCard(
                        (String) state,
                        (String) viewModel,
                        isEnabled,
                        (androidx.compose.ui.s_2) modifier,
                        (kd.k_2) onAction,
                        composer2,
                        changed);
            return Wc.r_2.a;
            }
            default: {
                androidx.compose.runtime.j composer3 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.D(1);
                InAppWebComponentsKt.InAppWebContent(
                        state,
                        (kd.a_2) viewModel,
                        (kd.a_2) onAction,
                        (androidx.compose.ui.s_2) modifier,
                        isEnabled,
                        composer3,
                        changed);
            return Wc.r_2.a;
            }
        }
    }
}
