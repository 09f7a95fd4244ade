/*
 * Renders the my-profile destination when invoked with an animation scope, a back-stack entry, a
 * Composer and a Number. It hands the scope and entry to ComposableArgs.requireArgs together with
 * their parameter names. It then obtains a SettingsNavigationHandler built from the stored link
 * launcher and navigation controller. Finally it passes that handler, along with the view model,
 * media picker, enabled flag and onNavigate, to MyProfileScreen.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavBackStackEntry;

import app.checks.ComposableArgs;

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileScreenKt;
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel;

import h2.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Content of the my-profile navigation destination. */
public final class MineNavRoute implements Function4 {
    public final MyProfileViewModel route;
    public final com.mimeza.fromm.core.platform.media.MediaPickerController mediaResolver;
    public final boolean isEnabled;
    public final com.mimeza.fromm.fan.ExternalLinkLauncher fan;
    public final y_2 navController;
    public final Function1 onNavigate;

    public MineNavRoute(MyProfileViewModel myProfileViewModel, com.mimeza.fromm.core.platform.media.MediaPickerController mediaPickerController, boolean isEnabled, com.mimeza.fromm.fan.ExternalLinkLauncher externalLinkLauncher, y_2 navController, Function1 onNavigate) {
        this.route = myProfileViewModel;
        this.mediaResolver = mediaPickerController;
        this.isEnabled = isEnabled;
        this.fan = externalLinkLauncher;
        this.navController = navController;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.animation.f_2 scope = (androidx.compose.animation.f_2) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ComposableArgs.requireArgs((Number) obj4, scope, "$this$composable", entry, "it");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The U call with this fixed key and the p(false) call after the handler is obtained
        // enclose the remember block; keep them paired when that block changes.
        composerImpl.U(153561463);
        com.mimeza.fromm.fan.ExternalLinkLauncher externalLinkLauncher = this.fan;
        boolean launcherChanged = composerImpl.i(externalLinkLauncher);
        y_2 navController = this.navController;
        // The non-short-circuit | makes both i calls run on every invocation, so navController is
        // checked even when the launcher has already reported a change.
        boolean changed = composerImpl.i(navController) | launcherChanged;
        // Reuse the remembered handler unless one of its inputs changed.
        Object remembered = composerImpl.I();
        if (changed || remembered == androidx.compose.runtime.i.a) {
            // Stage 0 is passed to SettingsNavigationHandler, and the new instance goes to f0
            // before it is used below.
            remembered = new SettingsNavigationHandler(externalLinkLauncher, navController, 0);
            composerImpl.f0(remembered);
        }
        Function1 function1 = (Function1) remembered;
        composerImpl.p(false);
        MyProfileScreenKt.MyProfileScreen(this.route, this.mediaResolver, this.isEnabled, function1, this.onNavigate, composerImpl, 64);
        return Unit.INSTANCE;
    }
}
