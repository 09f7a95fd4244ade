/*
 * Hosts the ticket screen. Hilt supplies a link launcher, a deep-link router and a URL manager. On
 * each composition, Content hands them to TicketRoute together with the paid-terms URL and a
 * callback that hides the shared dialog.
 */
package com.mimeza.fromm.feature.ticket

import route.RouteActivityInjector
import androidx.compose.runtime.Composable
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import links.UrlManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.fan.nav.DeepLinkRouter

@AndroidEntryPoint
class TicketActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as RouteActivityInjector).injectTicketActivity(this)
        }
    }

    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var fanHomeFeature: DeepLinkRouter

    @Inject
    lateinit var urlManager: UrlManager

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // The URL is rebuilt on every recomposition by appending the fixed path to whatever
        // baseUrl() returns at that moment.
        val termsPaidUrl = urlManager.baseUrl() + "/terms/paid"

        TicketRoute(
            appFeature,
            fanHomeFeature,
            termsPaidUrl,
            {
                // Passed last, so TicketRoute can close the dialog that the activity's shared
                // controller is showing.
                dialogController.hide()
            }
        )
    }
}
