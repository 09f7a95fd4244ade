/*
 * Hosts the settings screen: it fills its injected link, launcher and profile-navigation members,
 * then passes them with dialog and snackbar callbacks into the settings route. A lazily built
 * component manager drives both the injection and the view-model factory. onCreate attaches
 * creation extras to the manager's saved-state holder, and onDestroy clears that holder.
 */
package com.mimeza.fromm.feature.fan.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import page.PageActivityInjector
import javax.inject.Inject
import app.dispatch.ProfileNavigator
import ui.SettingsRoute
import links.UrlManager

class SettingsActivity : BaseActivity(), GeneratedComponentManager<Any> {
    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var fanProfileFeature: ProfileNavigator

    /**
     * Stays null unless onCreate finds that the application is a GeneratedComponentManager.
     */
    @JvmField
    var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile, so a thread reading it outside the lock sees a fully built manager.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val lock = Any()

    @JvmField
    var injected = false

    init {
        // The members are injected once a context is available, before onCreate runs.
        addOnContextAvailableListener {
            // The flag ensures injection happens at most once per instance, even if the listener
            // runs again.
            if (!injected) {
                injected = true
                (generatedComponent() as PageActivityInjector).injectSettingsActivity(this)
            }
        }
    }

    /**
     * Calling this creates the component manager on first use.
     */
    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Wraps the default factory, so view models are built through the activity's generated
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // Remembering this keeps the same lambda across recompositions; it is rebuilt only when
        // the dialog controller changes.
        val showDialog = remember(dialogController) { { m: DialogState -> dialogController.show(m) } }
        val showSnackBar = remember(snackBarHostState) { { m: SnackbarMessage -> snackBarHostState.show(m) } }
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
    fun getComponentManager(): ActivityComponentManager =
        componentManager ?: synchronized(lock) {
            // Checking again inside the lock stops a second manager being built when another
            // thread got there between the two checks.
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder.also { this.savedStateHolder = it }
            // The extras are attached only while the holder is invalid; otherwise it is left unchanged.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The safe call is needed because the holder stays null when onCreate skipped its setup.
        savedStateHolder?.clear()
    }
}
