/*
 * Hosts the splash screen and, once the splash content reports success, routes to the home flow
 * through goToHome. The members are injected once from a context-available listener, so they are
 * ready before onCreate and before any Compose content runs. A saved-state holder is set up in
 * onCreate and cleared in onDestroy, and finish always ends with a fade-out animation.
 */
package com.mimeza.fromm.fan.ui.splash

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.feature.fan.home.ChatHandlerImpl
import com.mimeza.fromm.fan.ExternalLinkLauncher
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import launcher.LaunchHelper
import app.fan.nav.DeepLinkRouter
import splashui.renderSplashScreen

@AndroidEntryPoint
class SplashActivity : BaseActivity() {

    @Inject lateinit var externalLinkLauncher: ExternalLinkLauncher
    @Inject lateinit var launchHelper: LaunchHelper
    @Inject lateinit var fanHomeFeature: DeepLinkRouter
    @Inject lateinit var chatHandler: ChatHandlerImpl

    /**
     * Stays null unless onCreate finds a generated application component, so onDestroy only clears
     * a holder that was actually obtained.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Guards against the listener running again for a later context, which would inject the
     * members a second time.
     */
    private var injected = false

    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as SplashActivityInjector).injectSplashActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder only gets the default creation extras when it is invalid, so a valid holder
        // keeps its existing extras.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder.also { holder ->
                if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing after super.onDestroy releases the saved state tied to this activity instance.
        savedStateHandleHolder?.clear()
    }

    override fun finish() {
        super.finish()

        // Zero means no enter animation for the next screen, so only this splash visibly fades.
        overridePendingTransition(
            0,              // enter anim (현재 액티비티 neutral)
            com.mimeza.fromm.common.R.anim.fade_out
        )
    }

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState
    ) {
        installSplashScreen()
        // The class name of this activity's component is passed to the splash renderer together
        // with the callbacks.
        val requestedActivityClassName = componentName.className
        renderSplashScreen(
            null,
            requestedActivityClassName,
            onSuccess = {
                dialogController.dismiss()
                goToHome()
            },
            onChange = {},
            onDismiss = {
                dialogController.dismiss()
            },
        )
    }

}
