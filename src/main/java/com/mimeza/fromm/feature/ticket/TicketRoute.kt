package com.mimeza.fromm.feature.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.fan.nav.DeepLinkRouter
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.dialog.DialogItem
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.ExternalLinkLauncher

/**
 * 티켓 화면들의 NavHost. "main" 에서 시작한다.
 *
 * [hideDialog] is the activity's: TicketActivity hands a callback whose only work is hiding its own dialog. The
 * ticket screens' dialogs (a failed load, a refused purchase, a downgrade to confirm) are shown here, on the route's
 * own controller, the way BaseActivity shows the other screens' dialogs.
 */
@Composable
internal fun TicketRoute(
    appFeature: ExternalLinkLauncher,
    homeFeature: DeepLinkRouter,
    paidServiceTermUrl: String,
    hideDialog: (DialogState) -> Unit,
    detailBaseUrl: String = "https://pages.app.example/purchase",
) {
    val navController = rememberNavController()
    val dialogController = remember { DialogController(mutableStateOf<DialogState?>(null)) }
    val showDialog: (DialogState) -> Unit = remember(dialogController) { { dialogController.show(it) } }
    val graph = remember(navController, showDialog, appFeature, detailBaseUrl, paidServiceTermUrl, homeFeature) {
        TicketRouteNavGraph(showDialog, navController, appFeature, detailBaseUrl, paidServiceTermUrl, homeFeature)
    }
    NavHost(navController, "main", contentAlignment = Alignment.TopStart, builder = graph)
    DialogItem(dialogController)
}
