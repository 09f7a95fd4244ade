/*
 * Composes one of two destinations, picked by which constructor built the object: the one taking
 * onBack first sets type 0 and shows the global settings screen, and the other sets type 1 and
 * shows the FAQ screen. Both branches pair stateArg and fanSession into a SessionRouteHandler and
 * pass it, with onBack, to the screen. The settings branch also reads an isChinaEnabled flag from
 * the back-stack entry and obtains a GlobalSettingViewModel before composing.
 */
package app.navigation.graph

import Wc.r_2
import android.os.BaseBundle
import androidx.compose.runtime.n_2
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel
import faq.FaqScreen
import h2.y_2
import kd.k_2
import kd.p_2
import routehandlers.SessionRouteHandler
import routescreens.GlobalSettingsScreen
import routescreens.createViewModelFactory
import screens.obtainViewModel

class GlobalSettingsRoute : p_2 {
    /**
     * Set only by the constructors: 0 selects the settings branch of c, and any other value (1
     * here) selects the FAQ branch.
     */
    val type: Int
    val fanSession: ExternalLinkLauncher
    val stateArg: y_2
    val onBack: k_2

    /**
     * Only the parameter order tells this constructor apart from the next one. This one selects
     * the FAQ branch.
     */
    constructor(fanSession: ExternalLinkLauncher, stateArg: y_2, onBack: k_2) {
        type = 1
        this.fanSession = fanSession
        this.stateArg = stateArg
        this.onBack = onBack
    }

    constructor(onBack: k_2, stateArg: y_2, fanSession: ExternalLinkLauncher) {
        type = 0
        this.onBack = onBack
        this.stateArg = stateArg
        this.fanSession = fanSession
    }

    override fun c(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (type) {
            0 -> {
                val entry = p2 as h2.i
                val bundle: BaseBundle? = entry.C.a()
                // A missing bundle gives false. A bundle without the key also gives false, because
                // BaseBundle.getBoolean defaults to false.
                val isChinaEnabled = if (bundle != null) bundle.getBoolean("isChinaEnabled") else false
                val composer = p3 as n_2
                composer.V(1890788296)
                // Throws IllegalStateException when no owner is found, so this destination must be
                // composed with a ViewModelStoreOwner in scope.
                val owner = U0.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = createViewModelFactory(owner, composer)
                composer.V(1729797275)
                // Owners of type androidx.lifecycle.k_2 supply their own default creation extras,
                // and any other owner falls back to T0.a_2.b.
                val extras: T0.c_2 = if (owner is androidx.lifecycle.k_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    T0.a_2.b
                }
                val model = obtainViewModel(GlobalSettingViewModel::class.java, owner, factory, extras, composer)
                composer.p(false)
                composer.p(false)
                val viewModel = model as GlobalSettingViewModel
                composer.U(506829995)
                val changed = composer.i(stateArg) or composer.i(fanSession)
                // Reuse the remembered handler unless one of its inputs changed
                var handlerState = composer.I()
                if (changed || handlerState === androidx.compose.runtime.i.a) {
                    // Mode 1 takes stateArg before fanSession. The FAQ branch passes them the
                    // other way round with mode 2.
                    handlerState = SessionRouteHandler(stateArg, fanSession, 1)
                    composer.f0(handlerState)
                }
                composer.p(false)
                GlobalSettingsScreen(viewModel, isChinaEnabled, onBack, handlerState as k_2, composer, 0)
            }

            else -> {
                val composer = p3 as n_2
                composer.U(506851252)
                val changed = composer.i(fanSession) or composer.i(stateArg)
                var launcher = composer.I()
                if (changed || launcher === androidx.compose.runtime.i.a) {
                    launcher = SessionRouteHandler(fanSession, stateArg, 2)
                    composer.f0(launcher)
                }
                composer.p(false)
                // The FAQ screen gets null first, then the handler, then onBack unchanged.
                FaqScreen(null, launcher as k_2, onBack, composer, 0)
            }
        }
        // Both branches return r_2.a, whichever screen was composed.
        return r_2.a
    }
}
