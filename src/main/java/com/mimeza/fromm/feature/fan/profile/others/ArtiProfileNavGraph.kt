/*
 * Registers four Compose navigation destinations for a profile flow and turns each screen's
 * effects into navigation, activity results or launches of other screens and features. The launch
 * destination maps effects from ArtiProfileScreen to routes pushed on navController, to finishing
 * the hosting activity, or to intents started from it. The auto-renewal and goodbye screens report
 * back through the shared viewModel before leaving the back stack, so their results reach the
 * launch screen's state. Missing id arguments mostly fall back to the constructor's artiId.
 */
package com.mimeza.fromm.feature.fan.profile.others

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.common.compose.navigation.ComposeNavTransitions
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye.BestFriendGoodbyeScreen
import com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye.FriendPicked
import com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo.AutoRenewalSettingScreen
import com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo.InfoCloseEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo.InfoShareEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileScreen
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.AutoRenewalSettingEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.BackEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.BestFriendGoodbyeEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.CloseEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenChatEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenFriendDetailEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenImageEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenImageWithoutBackgroundEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenInAppWebEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenTicketEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ShareEffect
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import app.chat.ChatLauncher
import com.mimeza.fromm.feature.frienddetail.FriendDetailFeature
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import model.MediaDetailRequest

/**
 * Implemented as a function object taking a NavGraphBuilder, so an instance can be handed wherever
 * a graph-building block of that shape is expected; all destinations share the same viewModel and
 * navController.
 */
class ArtiProfileNavGraph(
    private val viewModel: ArtiProfileViewModel,
    private val artiId: String,
    private val fromChat: Boolean,
    private val navController: NavHostController,
    private val appFeature: ExternalLinkLauncher,
    private val inAppWebFeature: InAppWebFeature,
    private val chatFeature: ChatLauncher,
    private val ticketFeature: TicketFeatureImpl,
    private val friendDetailFeature: FriendDetailFeature,
    private val mediaDetailFeature: MediaDetailFeatureImpl,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        // Neither argument is declared with navArgument, so both are read as strings. fromChat
        // only overrides the constructor value when it is exactly "true" or "false", because
        // toBooleanStrictOrNull is case-sensitive; "True" or a missing value falls back to the
        // constructor flag.
        graph.composable(route = "launch/{id}?fromChat={fromChat}") {
            // Falls back to the constructor artiId when the arguments bundle or the "id" key is
            // missing.
            val id = it.arguments?.getString("id") ?: artiId

            ArtiProfileScreen(
                viewModel = viewModel,
                onEffect = { effect ->
                    when (effect) {
                        is CloseEffect -> {
                            // A context that is not an Activity makes this effect do nothing,
                            // including not finishing.
                            val activity = navController.context as? Activity
                            if (activity != null) {
                                // The activity's own launching intent is reused as result data, so
                                // the caller gets back its original extras plus
                                // "add_friend_success"; without success no result is set here
                                // before finishing.
                                if (effect.addFriendSuccess) {
                                    val intent = activity.intent
                                    intent.putExtra("add_friend_success", true)
                                    activity.setResult(Activity.RESULT_OK, intent)
                                }
                                activity.finish()
                            }
                        }
                        // Back is not handled by popping the stack; it is delegated to
                        // appFeature.restartApp().
                        BackEffect -> appFeature.restartApp()
                        AutoRenewalSettingEffect -> {
                            // Uses the constructor artiId rather than the id read from the launch
                            // route, so both sub-screens always receive the activity's id.
                            navController.navigate("auto-renewal-setting/${artiId}")
                        }
                        BestFriendGoodbyeEffect -> {
                            navController.navigate("best-friend-goodbye/${artiId}")
                        }
                        is ShareEffect -> {
                            // The activity may be null here and is passed to share as is.
                            val activity = navController.context as? Activity
                            (appFeature as ExternalLinkLauncher).share(activity, effect.content)
                        }
                        is OpenImageEffect -> {
                            val imageDetail = "image?url=${
                                URLEncoder.encode(effect.url, StandardCharsets.UTF_8.toString())
                            }&downloadable=${effect.downloadable}&background=true"
                            navController.navigate(imageDetail)
                        }
                        is OpenImageWithoutBackgroundEffect -> {
                            val imageDetail = "image?url=${
                                URLEncoder.encode(effect.url, StandardCharsets.UTF_8.toString())
                            }&downloadable=${effect.downloadable}&background=false"
                            navController.navigate(imageDetail)
                        }
                        is OpenInAppWebEffect -> {
                            // Receives navController.context directly, with no cast to Activity.
                            inAppWebFeature.open(navController.context, effect.url)
                        }
                        is OpenChatEffect -> {
                            // The chat room id travels in the "star_id" extra.
                            val activity = navController.context as? ArtiProfileActivity
                            val intent =
                                Intent(activity, ChatActivity::class.java).apply {
                                    putExtra("star_id", effect.chatRoomId)
                                }.also {
                                    activity?.startActivity(it)
                                }
                            // Called after startActivity so the chat screen opens with these enter
                            // and exit animations.
                            activity?.overridePendingTransition(
                                com.mimeza.fromm.fan.R.anim.anim_open_enter,
                                com.mimeza.fromm.fan.R.anim.anim_profile_open_exit
                            )
                        }
                        OpenTicketEffect -> {
                            // The cast yields null when the context is not an ArtiProfileActivity;
                            // openTicket receives it either way.
                            val activity = navController.context as? ArtiProfileActivity
                            (ticketFeature as TicketFeatureImpl).openTicket(activity)
                        }
                        // FriendDetailActivity is started without extras and with the same
                        // transition as the chat screen.
                        OpenFriendDetailEffect -> {
                            val activity = navController.context as? ArtiProfileActivity
                            val intent =
                                Intent(
                                    activity,
                                    FriendDetailActivity::class.java
                                )
                                    .also {
                                        activity?.startActivity(it)
                                    }
                            activity?.overridePendingTransition(
                                com.mimeza.fromm.fan.R.anim.anim_open_enter,
                                com.mimeza.fromm.fan.R.anim.anim_profile_open_exit
                            )
                        }
                    }
                },
                artiId = id,
                fromChat = it.arguments?.getString("fromChat")?.toBooleanStrictOrNull() ?: fromChat,
            )
        }

        // Unlike the launch route, a missing id here becomes an empty string rather than the
        // constructor artiId.
        graph.composable(
            route = "best-friend-goodbye/{id}",
            enterTransition = { ComposeNavTransitions.enter() },
            exitTransition = { ComposeNavTransitions.exit() }
        ) {
            BestFriendGoodbyeScreen(
                artiId = it.arguments?.getString("id").orEmpty(),
            ) { effect ->
                when (effect) {
                    is FriendPicked -> {
                        // A null friend sends no action, but the screen still navigates up.
                        effect.friend?.let {
                            // Goes to the shared viewModel, so the launch screen's state reflects
                            // the added friend once it is back on top.
                            viewModel.handleAction(
                                ProfileAction.AddFriend(friendId = it)
                            )
                        }
                        navController.navigateUp()
                    }
                }
            }
        }

        graph.composable(
            route = "auto-renewal-setting/{id}",
            enterTransition = { ComposeNavTransitions.enter() },
            exitTransition = { ComposeNavTransitions.exit() }
        ) {
            // Same fallback to the constructor artiId as the launch route.
            val id = it.arguments?.getString("id") ?: artiId
            AutoRenewalSettingScreen(
                artiId = id,
                onEffect = { effect ->
                    when (effect) {
                        is InfoCloseEffect -> {
                            // Only a successful close reloads the profile; a cancelled one just
                            // leaves.
                            if (effect.success) {
                                viewModel.handleAction(ProfileAction.Refresh)
                            }
                            // popBackStack returns false when nothing was popped; in that case the
                            // hosting ArtiProfileActivity is finished so the user is not left on
                            // this screen.
                            if (!navController.popBackStack()) {
                                val activity = navController.context as? ArtiProfileActivity
                                activity?.finish()
                            }
                        }
                        is InfoShareEffect -> {
                            // Shares effect.url, whereas the launch screen's share sends
                            // effect.content.
                            val activity = navController.context as? Activity
                            (appFeature as ExternalLinkLauncher).share(activity, effect.url)
                        }
                    }
                }
            )
        }

        // This route must match the strings built for image effects; downloadable and background
        // are typed as booleans, so "true"/"false" from the query are parsed here.
        graph.composable(
            route = "image?url={url}&downloadable={downloadable}&background={background}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType },
                navArgument("downloadable") { type = NavType.BoolType },
                navArgument("background") { type = NavType.BoolType },
            ),
            enterTransition = { ComposeNavTransitions.enter() },
            exitTransition = { ComposeNavTransitions.exit() }
        ) {
            // Bundle.getBoolean returns false for a missing key, so the true and false defaults
            // only apply when the arguments bundle itself is null.
            mediaDetailFeature.MediaDetailScreen(
                mediaDetailParam = MediaDetailRequest(
                    url = it.arguments?.getString("url").orEmpty(),
                    downloadable = it.arguments?.getBoolean("downloadable") ?: true,
                    background = it.arguments?.getBoolean("background") ?: false
                ),
                onClickBack = {
                    navController.popBackStack()
                }
            )
        }
    }
}
