/*
 * Holds every argument needed by ArtiProfileRoute and, when invoked with a Composer, calls it
 * again with those stored values, so a composition can rerun the route without the original
 * caller.
 */
package com.mimeza.fromm.feature.fan.profile.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.chat.ChatLauncher
import com.mimeza.fromm.feature.frienddetail.FriendDetailFeature
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl

/**
 * changed and defaultMask are stored as received and handed back unchanged on each call, except
 * for the bit set in invoke.
 */
class ArtiProfileRouteContent(
    private val viewModel: ArtiProfileViewModel,
    private val appFeature: ExternalLinkLauncher,
    private val mediaDetailFeature: MediaDetailFeatureImpl,
    private val inAppWebFeature: InAppWebFeature,
    private val chatFeature: ChatLauncher,
    private val ticketFeature: TicketFeatureImpl,
    private val friendDetailFeature: FriendDetailFeature,
    private val artiId: String,
    private val fromChat: Boolean,
    private val startDestination: String,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    /**
     * Sets the lowest bit of the stored changed flags before they pass through updateChangedFlags,
     * and passes the received composer through to ArtiProfileRoute.
     */
    override fun invoke(composer: Composer, int: Int) {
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
            startDestination = startDestination,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultMask = defaultMask,
        )
    }
}
