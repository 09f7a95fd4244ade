/*
 * Hosts the auth navigation graph in an activity and hands it four callbacks built from the
 * activity, its dialog controller and its snackbar host. Each callback is remembered and keyed on
 * the object it uses, so recomposition reuses it until that object changes.
 */
package com.mimeza.fromm.feature.fan.auth

import android.content.Intent
import entry.EntryActivityInjector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import authgraph.AuthNavGraph
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.fan.nav.DeepLinkRouter
import javax.inject.Inject

@AndroidEntryPoint
class AuthActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as EntryActivityInjector).injectAuthActivity(this)
        }
    }

    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var homeFeature: DeepLinkRouter

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // Starts the given intent and then finishes this activity, so the auth screen is removed
        // from the back stack once the graph navigates away.
        val manager = remember(this) {
            { intent: Intent ->
                startActivity(intent)
                finish()
            }
        }
        // This is a bound method reference, so a new dialogController produces a new reference
        // instead of one still tied to the old controller.
        val setup = remember(dialogController) {
            dialogController::show
        }
        val print = remember(snackBarHostState) {
            snackBarHostState::showSnackbar
        }
        val clear = remember(this) {
            { finish() }
        }
        // The last two parameters of the graph are passed as null.
        AuthNavGraph(
            manager,
            setup,
            print,
            clear,
            null,
            null
        )
    }
}
