/*
 * Shows the profile screen for one arti, named by an id taken from the launch intent.
 * readIntentExtras fills three fields, onStart asks the view model to load that id, and the
 * Compose content passes the view model, the injected feature objects and the same fields to
 * ArtiProfileRoute.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import com.mimeza.fromm.feature.fan.profile.ProfileEntryPoint
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.feature.fan.profile.others.ArtiProfileRoute
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.chat.ChatLauncher
import com.mimeza.fromm.feature.frienddetail.FriendDetailFeature
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import javax.inject.Inject

@AndroidEntryPoint
class ArtiProfileActivity : BaseComposeActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as ProfileEntryPoint).injectArtiProfileActivity(this)
        }
    }


    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var mediaDetailFeature: MediaDetailFeatureImpl

    @Inject
    lateinit var inAppWebFeature: InAppWebFeature

    @Inject
    lateinit var chatFeature: ChatLauncher

    @Inject
    lateinit var ticketFeature: TicketFeatureImpl

    @Inject
    lateinit var friendDetailFeature: FriendDetailFeature

    private var artiId = ""
    private var fromChat = false
    private var fromBffExpireNotification = false

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the activity loads the profile again. If the
        // intent had no id, the empty string is sent.
        viewModel.handleAction(ProfileLaunchAction.Load(artiId, fromChat))
    }

    /**
     * viewModels() creates the view model lazily on first access and keeps the same instance
     * across configuration changes, so declaring it below onStart works.
     */
    private val viewModel: ArtiProfileViewModel by viewModels()

    @Composable
    override fun ActivityContent() {
        // The start destination is the auto-renewal route template when fromBffExpireNotification
        // is set, and the launch route otherwise. Both strings still contain their placeholders.
        ArtiProfileRoute(
            viewModel = viewModel,
            appFeature = appFeature,
            mediaDetailFeature = mediaDetailFeature,
            inAppWebFeature = inAppWebFeature,
            chatFeature = chatFeature,
            ticketFeature = ticketFeature,
            friendDetailFeature = friendDetailFeature,
            artiId = artiId,
            fromChat = fromChat,
            startDestination = if (fromBffExpireNotification) "auto-renewal-setting/{id}" else "launch/{id}?fromChat={fromChat}",
        )
    }

    override fun readIntentExtras() {
        // The explicit extra comes first and a deep link's starId query parameter is the fallback.
        // For example, an intent with only data "?starId=7" gives "7", and an intent with neither
        // gives "".
        artiId = (intent.getStringExtra("artiId") ?: intent.data?.getQueryParameter("starId")).orEmpty()
        fromChat = intent.getBooleanExtra("fromChat", false)
        fromBffExpireNotification = intent.getBooleanExtra("fromBffExpireNotification", false)
    }
}
