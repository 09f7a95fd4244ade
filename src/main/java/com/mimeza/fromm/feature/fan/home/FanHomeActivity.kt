/*
 * Hosts the fan home screen and wires its collaborators in through a context-available listener.
 * Compose callbacks route screen events to the profile, store and marketing-consent flows.
 * Deep-link and notification extras, from the launch intent and from later intents, open in-app
 * web, profile, chat or external URLs. On creation it may ask for notification permission on
 * Android 13 and later. The registration call and the China-only MQTT start then run either at
 * once or in the permission callback, and finishing clears the application's token storage.
 */
package com.mimeza.fromm.feature.fan.home

import app.mixpanel.messages.AnalyticsLogger
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import auth.AuthFeature
import base.BaseActivity
import com.ixvotor.h_2
import com.ixvotor.l_2
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import region.Region
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.handler.MqttHandler
import com.mimeza.fromm.fan.push.service.FrommMqttMessagingService
import com.mimeza.fromm.domain.chat.usecases.DisconnectChatUseCase
import com.mimeza.fromm.feature.fan.home.screen.home.MarketingAgree
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.chat.ChatLauncher
import push.FlarelaneService
import app.dispatch.ProfileNavigator
import pushpermission.PushPermissionFeature
import region.RegionConfigProvider
import settings.FanSettingsFeature
import ui.FanHomeScreen
import links.UrlManager

@AndroidEntryPoint
class FanHomeActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as HomeActivityInjector).injectFanHomeActivity(this)
        }
    }

    /**
     * Every injected field is lateinit, so none may be read before the context-available injection
     * has run. Reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var chatFeature: ChatLauncher

    @Inject
    lateinit var mypageFeature: ProfileNavigator

    @Inject
    lateinit var analyticsTracker: AnalyticsLogger

    @Inject
    lateinit var pushPermissionFeature: PushPermissionFeature

    @Inject
    lateinit var authFeature: AuthFeature

    @Inject
    lateinit var fanProfileFeature: ProfileNavigator

    @Inject
    lateinit var fanSettingsFeature: FanSettingsFeature

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var inAppWebFeature: InAppWebFeature

    @Inject
    lateinit var ticketFeature: TicketFeatureImpl

    @Inject  lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var mqttHandler: MqttHandler

    @Inject
    lateinit var disconnectChatUseCase : DisconnectChatUseCase

    @SuppressLint("ComposableNaming")
    @Composable
    override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
        // The result callback below captures this context to look up the snackbar text.
        val context = LocalContext.current

        // Registered during composition, as the launcher API requires. PhoneActivity answers with
        // RESULT_OK and the marketing_agree extra, and any other result code shows nothing.
        val marketingAgreeLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing result intent or missing extra counts as false and picks the
                    // second resource id. An extra of true picks 2131952919.
                    val messageId = if (result.data?.getBooleanExtra("marketing_agree", false) == true) {
                        2131952919
                    } else {
                        2131952918
                    }
                    snackBarHostState.showSnackbar(context.getString(messageId))
                }
            }
        )

        // remember keys this lambda on dialogController, so the screen gets the same instance
        // across recompositions until the controller changes. The event argument is ignored.
        val onDismiss: (Any?) -> Unit = remember(dialogController) { { dialogController.dismiss() } }
        val onMarketingAgree: (MarketingAgree) -> Unit = remember(snackBarHostState, context) {
            { effect ->
                when (effect) {
                    MarketingAgree.INSTANCE -> {
                        snackBarHostState.showSnackbar(context.getString(2131952917))
                    }
                }
            }
        }

        // Keyed on the activity, launcher and dialogController. The activity itself is the Context
        // for each navigation call.
        val onNavigate: (FanHomeNavigateEvent) -> Unit = remember(this, marketingAgreeLauncher, dialogController) {
            { event ->
                when (event) {
                    is FanHomeNavigateEvent.Profile -> {
                        fanProfileFeature.openArtiProfile(this, event.artiId, false, null)
                    }

                    is FanHomeNavigateEvent.MarketingAgree -> {
                        // The answer comes back to marketingAgreeLauncher's onResult above.
                        marketingAgreeLauncher.launch(Intent(this, PhoneActivity::class.java))
                    }

                    is FanHomeNavigateEvent.AppVersion -> {
                        appFeature.openStore(this) {}
                    }
                }
            }
        }

        FanHomeScreen(
            this,
            appFeature,
            inAppWebFeature,
            fanSettingsFeature,
            urlManager,
            null,
            null,
            onDismiss,
            onMarketingAgree,
            onNavigate
        )
    }

    /**
     * Reads two independent extras: a deeplink string, whose host picks the target, and a
     * notification bundle, whose action does. Both are checked, so an intent that carries both
     * opens two destinations. Unknown hosts or actions are ignored.
     */
    private fun handleDeepLink(intent: Intent?) {
        intent?.getStringExtra("deeplink")?.let { deeplink ->
            val uri = Uri.parse(deeplink)
            when (uri.host) {
                "inappweb" -> {
                    // A missing url query becomes an empty string and is still passed on. The
                    // inappweb, profile and outlink cases make no emptiness check.
                    val externalUrl = uri.getQueryParameter("url") ?: ""
                    inAppWebFeature.open(this, externalUrl)
                }
                "profile" -> {
                    val starId = uri.getQueryParameter("starId") ?: ""
                    fanProfileFeature.openArtiProfile(this, starId, false, null)
                }
                "outlink" -> {
                    val externalUrl = uri.getQueryParameter("url") ?: ""
                    appFeature.openUrl(externalUrl, this)
                }
            }
        }

        intent?.getBundleExtra("notification")?.let { notification ->
            when (notification.getString("action")) {
                "chat" -> {
                    // Because let is inline, each return here exits handleDeepLink as a whole.
                    // Nothing follows the notification block, so only this branch is cut short.
                    // Both ids must be present and non-empty, so an empty hostChatRoomId opens
                    // nothing.
                    val hostChatRoomId = notification.getString("hostChatRoomId") ?: return
                    val chatRoomId = notification.getString("chatRoomId") ?: return
                    if (hostChatRoomId.isEmpty() || chatRoomId.isEmpty()) return
                    chatFeature.openChatRoom(this, hostChatRoomId, chatRoomId)
                }
                "bff_expire" -> {
                    val starId = notification.getString("starId") ?: return
                    if (starId.isEmpty()) return
                    fanProfileFeature.openArtiProfileAfterExpiry(this, starId)
                }
                "promotion" -> {
                    val url = notification.getString("url") ?: return
                    if (url.isEmpty()) return
                    appFeature.openUrl(url, this)
                }
                "channel" ->{
                    // Unlike promotion, a missing url falls back to an empty string and the in-app
                    // web is still opened.
                    val externalUrl = notification.getString("url") ?: ""
                    inAppWebFeature.open(this, externalUrl)
                }
            }
        }
    }
    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the launch intent. Later intents sent to this same instance reach onNewIntent
        // instead.
        handleDeepLink(intent)

        // Android 13+ POST_NOTIFICATIONS 권한 확인 및 요청
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_DENIED
            ) {
                // The request code 1001 ties this request to the check in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1001
                )
                return // 권한 결과 콜백에서 후속 처리 (IxvoTor 등록 + MQTT)
            }
        }

        // 권한 요청이 필요 없는 경우 바로 IxvoTor 등록 및 MQTT 시작
        if (!l_2.c(ixvotorService.context)) {
            l_2.d.a(
                // The callback first given here (DrmInAppAdapter kind 4) ignores the answer: its d(Boolean) is empty.
                h_2(
                    null,
                    ixvotorService.context,
                    false
                )
            )
        }
        // Reached when no permission request is pending, which includes every device below Android
        // 13.
        startMqttForChina()
    }

    private fun startMqttForChina() {
        // Only the CHINA region starts the foreground service, and other regions do nothing here.
        if (regionConfigProvider.region == Region.CHINA) {
            val intent = Intent(mqttHandler.context, FrommMqttMessagingService::class.java)
            ContextCompat.startForegroundService(mqttHandler.context, intent)
        }
    }

    // 홈 화면 종료 시 저장된 토큰 삭제
    override fun finish() {
        super.finish()
        val application = this.application as? FanApplication
        if (application != null) {
            // Runs on every finish call. The as? cast gives null for any other application type,
            // and then clearing is skipped.
            application.tokenStorage.clear()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation recreates the activity, so chat stays connected
        // then. It is disconnected only when the activity goes away for good.
        if (!isChangingConfigurations) {
            disconnectChatUseCase()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links that arrive while the activity already exists come here instead of onCreate.
        handleDeepLink(intent)
    }
    // endregion

    @Inject
    lateinit var ixvotorService: FlarelaneService

    @Inject
    lateinit var regionConfigProvider: RegionConfigProvider

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reacts only to the request made in onCreate. The registration call below runs whatever
        // the user chose.
        if (requestCode == 1001) {
            l_2.d.a(
                h_2(
                    null,
                    ixvotorService.context,
                    false
                )
            )
            // Android 13+ 에서는 POST_NOTIFICATIONS 권한 승인 시에만 MQTT 시작
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startMqttForChina()
            } else {
                // If POST_NOTIFICATIONS is absent from permissions, indexOf gives -1 and getOrNull
                // returns null, so MQTT is not started. An interrupted request with empty arrays
                // behaves the same way.
                val idx = permissions.indexOf(Manifest.permission.POST_NOTIFICATIONS)
                if (grantResults.getOrNull(idx) == PackageManager.PERMISSION_GRANTED) {
                    startMqttForChina()
                }
            }
        }
    }
}
