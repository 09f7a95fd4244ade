package com.mimeza.fromm.feature.fan.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.sendbird.android.auth.network.client.l_2
import gc.b_2
import javax.inject.Inject
import app.dispatch.ProfileNavigator
import ui.SettingsRoute
import url.UrlManager

class SettingsActivity : BaseActivity(), b_2 {
    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var fanProfileFeature: ProfileNavigator

    @JvmField
    var savedStateHolder: l_2? = null

    /**
     * Volatile so a thread reading outside the lock sees a fully constructed manager once it is
     * published.
     */
    @Volatile
    @JvmField
    var componentManager: ec.b_2? = null

    @JvmField
    val lock = Any()

    @JvmField
    var injected = false

    init {
        // Set once a context is available, before onCreate runs.
        addOnContextAvailableListener { injected = true }
    }

    override fun a(): Any = getComponentManager().a()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultFactory = super.getDefaultViewModelProviderFactory()
        return E7.l_2.x(this, defaultFactory)
    }

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // Keyed on the controller so the lambda keeps its identity across recompositions and is
        // rebuilt only when a new controller arrives.
        val showDialog = remember(dialogController) { { m: Meta -> dialogController.show(m) } }
        val showSnackBar = remember(snackBarHostState) { { m: Meta -> snackBarHostState.show(m) } }
        SettingsRoute(
            activity = this,
            appFeature = appFeature,
            fanProfileFeature = fanProfileFeature,
            urlManager = urlManager,
            showDialog = showDialog,
            showSnackBar = showSnackBar,
        )
    }

    // Lazily creates the component manager with double-checked locking.
    fun getComponentManager(): ec.b_2 =
        componentManager ?: synchronized(lock) {
            componentManager ?: ec.b_2(this).also { componentManager = it }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is b_2) {
            val holder = getComponentManager().c().also { this.savedStateHolder = it }
            // The extras are attached only when C() holds; otherwise the holder is left unchanged.
            if (holder.C()) {
                holder.b = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the extras handed over in onCreate so the holder keeps no reference to this
        // activity's extras after destruction.
        savedStateHolder?.b = null
    }
}
