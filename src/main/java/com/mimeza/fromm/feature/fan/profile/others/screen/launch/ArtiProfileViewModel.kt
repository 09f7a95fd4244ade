/*
 * Drives an artist profile screen in a model-view-intent style: each ProfileAction from the UI is
 * handled in its own coroutine on viewModelScope, which calls a use case when needed, updates
 * ArtiProfileState through reduce and sends one-off effects such as navigation or web views
 * through sendEffect. Every handler reads state.value at the moment it runs, so the relation to
 * the artist, the subscription ticket, the empty slot and the typed nickname all come from the
 * last ProfileLoaded or UpdateDetail. Loading is bracketed by ShowLoading and HideLoading, and
 * onHandleException clears it when a use case throws. Analytics events are built as JSON property
 * objects and sent through the analytics logger.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.mixpanel.messages.AnalyticsLogger
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.url.Environment
import com.mimeza.fromm.core.url.UrlManager
import com.mimeza.fromm.domain.fan.exceptions.AppException
import app.friends.BestFriend
import app.friends.NormalFriend as Friend
import app.friends.NotFriend
import app.friends.ReservedBestFriend as NoRelation
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiError
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiRequest
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiRepositoryParams
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiRepositoryUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiDetailParams
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiDetailUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiParams
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.SetFriendParams
import com.mimeza.fromm.domain.fan.usecases.arti.SetFriendUseCase
import com.mimeza.fromm.domain.fan.usecases.user.FetchUserParams
import com.mimeza.fromm.domain.fan.usecases.user.FetchUserUseCase
import messages.ErrorMessages
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import billing.TicketStatus.Cancelled as PausedStatus

/**
 * Takes eight collaborators by constructor and starts from ArtiProfileState.Initial, so no profile
 * data exists until a ProfileLaunchAction.Load has completed.
 */
class ArtiProfileViewModel(
    private val artiUseCase: FetchArtiUseCase,
    private val artiRepository: AddArtiUseCase,
    private val artiDetailUseCase: FetchArtiDetailUseCase,
    private val artiActionUseCase: ArtiRepositoryUseCase,
    private val friendUseCase: SetFriendUseCase,
    private val userUseCase: FetchUserUseCase,
    private val analyticsTracker: AnalyticsLogger,
    private val urlManager: UrlManager
) : MviViewModel<ArtiProfileState, ProfileAction>(ArtiProfileState.Initial) {

    /**
     * Returns at once. The work runs later in a coroutine, so two quick actions can run
     * concurrently and each sees whatever state exists when it reads it.
     */
    override fun handleAction(action: ProfileAction) {
        super.handleAction(action)
        // Exceptions thrown inside the launched block reach exceptionHandler instead of the caller
        // of handleAction.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is ProfileLaunchAction -> handleLaunchAction(action)
                is ProfileMoreAction -> handleMoreAction(action)
                is ProfileLoadRequest -> handleAddArtiAction(action)
                is ProfileSnackbarAction -> handleSnackbarAction(action)
                is ProfileAction.AddFriend -> {
                    // The nickname is read from the state at call time. A thrown execute skips
                    // HideLoading here, which leaves clearing the spinner to exception handling.
                    reduce(ShowLoading)
                    when (val result = artiRepository.execute(AddArtiRequest(action.friendId, state.value.nickname))) {
                        is AddArtiSuccess -> reduce(ShowSuccess(result.message))
                        is AddArtiError -> reduce(ShowError(result.code, result.message))
                    }
                    reduce(HideLoading)
                }
                // Refresh reloads by building a Load action from the id of the artist already on
                // screen, so it needs a prior successful load.
                ProfileAction.Refresh -> handleLaunchAction(ProfileLaunchAction.Load(state.value.arti.arti.id, state.value.fromChat))
            }
        }
    }

    /**
     * Clears loading first, then chooses what to show. An authorization failure leaves the screen
     * through BackEffect. An AppException with a specific message shows that message. A null
     * message, or one equal to the default error text, only cancels loading, as does any other
     * throwable.
     */
    override suspend fun onHandleException(e: Throwable) {
        reduce(HideLoading)
        when (e) {
            is AppException.AuthorizationFailed -> sendEffect(BackEffect)
            is AppException -> {
                // A null message is replaced with the default text, which then takes the silent
                // CancelLoading branch below.
                val message = e.message ?: ErrorMessages.default()
                if (message == ErrorMessages.default()) {
                    reduce(CancelLoading)
                } else {
                    reduce(ShowFailure(message))
                }
            }
            else -> reduce(CancelLoading)
        }
    }

    /**
     * Handles the nickname editing flow. Refresh submits the nickname, Cancel and a failed submit
     * close the screen, and Detail and Reset keep the text field contents and selection in state.
     */
    private suspend fun handleAddArtiAction(action: ProfileLoadRequest) {
        when (action) {
            ProfileLoadRequest.Refresh -> {
                // Reads a single snapshot, so the id and nickname sent belong to the same state.
                val state = state.value
                reduce(ShowLoading)

                val starId = state.arti.arti.id
                val nick = state.detail.text

                // Uses the artist id and the typed room nickname from the current state. On AddArtiError the error
                // is shown and the screen closes. HideLoading below runs only if execute returns;
                // a thrown exception goes through onHandleException, which also hides it.
                val result = artiRepository.execute(AddArtiRequest(starId, nick))

                when (result) {
                    is AddArtiSuccess -> reduce(ShowSuccess(result.message))
                    is AddArtiError -> {
                        // The error is reduced before CloseEffect, so the state holds it when the
                        // close effect is sent.
                        reduce(ShowError(result.code, result.message))
                        sendEffect(CloseEffect(false))
                    }
                }
                reduce(HideLoading)
            }
            ProfileLoadRequest.Cancel -> sendEffect(CloseEffect(false))
            is ProfileLoadRequest.Detail -> reduce(UpdateDetail(action.text, action.start, action.end))
            // Clears the text and puts the selection back at position 0.
            ProfileLoadRequest.Reset -> reduce(UpdateDetail("", 0, 0))
        }
    }

    private suspend fun handleLaunchAction(action: ProfileLaunchAction) {
        when (action) {
            // Whether the image is locked is passed along with the URL, so the viewer can decide
            // how to show a locked image.
            ProfileLaunchAction.ClickProfileImage -> {
                val state = state.value
                sendEffect(ShowProfileImage(state.profileImageUrl, state.isImageLocked))
            }
            ProfileLaunchAction.ClickNotice -> {
                // With no dialog in state the click does nothing.
                val dialog = state.value.dialog
                if (dialog != null) {
                    val url = when {
                        // An external dialog always uses externalUrl. Otherwise a non-blank
                        // localized URL wins, for example a blank localizedUrl falls back to
                        // defaultUrl.
                        dialog.isExternal -> dialog.externalUrl
                        dialog.localizedUrl.isNotBlank() -> dialog.localizedUrl
                        else -> dialog.defaultUrl
                    }
                    sendEffect(OpenUrl(url))
                }
            }
            ProfileLaunchAction.ClickFavorite -> {
                val state = state.value
                // Only a NotFriend relation can be marked as a favorite. For any other relation
                // the handler returns before showing loading.
                val notFriend = state.arti as? NotFriend ?: return
                reduce(ShowLoading)
                // Toggles the favorite flag: not yet a favorite calls artiActionUseCase, already a
                // favorite calls friendUseCase. Either way the returned NotFriend replaces the one
                // in state.
                if (!notFriend.isFavorite) {
                    val result = artiActionUseCase.execute(ArtiRepositoryParams(state.arti.arti.id))
                    reduce(FavoriteAdded(result.notFriend))
                } else {
                    val result = friendUseCase.execute(SetFriendParams(state.arti.arti.id))
                    reduce(FavoriteRemoved(result.notFriend))
                }
                reduce(HideLoading)
            }
            ProfileLaunchAction.ClickAddFriend -> {
                val state = state.value
                // Any relation other than NotFriend already gives access, so the else branch opens
                // the artist room directly.
                if (state.arti is NotFriend) {
                    val properties = JSONObject()
                    val notFriend = state.arti as NotFriend
                    // The click is logged before the branch is chosen, so every add-friend click
                    // is counted whichever dialog or effect follows.
                    properties.put("screen_name", "artist_detail")
                    val ticket = state.ticket
                    properties.put("is_active_subscription", ticket != null)
                    val emptySlot = state.emptySlot
                    properties.put("is_active_empty_slot", emptySlot)
                    val artist = notFriend.arti
                    properties.put("star_id", artist.id)
                    properties.put("artist_name", artist.name)
                    properties.put("friend_type", if (notFriend.isFavorite) "favorite" else "recommend")
                    properties.put("is_bff_only_artist", artist.addBestFriendOnly)
                    analyticsTracker.track(properties, EventAction.CLICK_BUTTON.toEventName("add_friend"))

                    // Checks run in priority order. A best-friend-only artist shows its dialog
                    // even when an empty slot or a ticket exists, then a free slot is used, then a
                    // paused ticket asks to resume, and otherwise a subscription offer is shown.
                    if (notFriend.arti.addBestFriendOnly) {
                        val bffArtist = notFriend.arti
                        val bffProperties = JSONObject()
                        bffProperties.put("star_id", bffArtist.id)
                        bffProperties.put("artist_name", bffArtist.name)
                        analyticsTracker.track(bffProperties, EventAction.VIEW_PAGE.toEventName("inform_bff_only"))
                        reduce(ShowBffOnlyDialog)
                    } else if (emptySlot) {
                        sendEffect(UseEmptySlot)
                    } else if (ticket?.status is PausedStatus) {
                        reduce(ShowPausedSubscriptionDialog)
                    } else {
                        sendEffect(ShowSubscriptionOffer)
                    }
                } else {
                    sendEffect(NavigateToArtiRoom(state.arti.arti.id))
                }
            }
            ProfileLaunchAction.ClickBack -> sendEffect(NavigateBack)
            ProfileLaunchAction.ClickCopyLink -> {
                sendEffect(CopyToClipboard(state.value.arti.sharedUrl ?: ""))
                // On API level 32 and below the app shows its own toast. Newer Android versions
                // display a system confirmation when content is copied to the clipboard.
                if (Build.VERSION.SDK_INT <= 32) {
                    sendEffect(ShowCopiedToast)
                }
            }
            ProfileLaunchAction.ClickBackgroundImage -> {
                val state = state.value
                sendEffect(ShowBackgroundImage(state.backgroundImageUrl, state.isImageLocked))
            }
            is ProfileLaunchAction.Load -> {
                reduce(ShowLoading)
                // A thrown fetch skips the reduces below, so no ProfileLoaded is applied and no
                // page view is tracked.
                val result = artiUseCase.execute(FetchArtiParams(action.starId))
                reduce(
                    ProfileLoaded(
                        result.emptySlotCount,
                        result.artiInfo,
                        result.arti,
                        result.subscription,
                        result.nickname,
                        action.isFromDeepLink
                    )
                )
                reduce(HideLoading)
                // Runs after ProfileLoaded has been reduced, so the event is built from the
                // freshly loaded relation, ticket and slot.
                trackArtistDetailView()
            }
            // The notification button and the menu entry send the same effect with the current
            // on/off flag.
            ProfileLaunchAction.ClickNotification -> sendEffect(OpenNotificationSetting(state.value.isNotificationOn))
            ProfileLaunchAction.ClickNotificationMenu -> sendEffect(OpenNotificationSetting(state.value.isNotificationOn))
            ProfileLaunchAction.ClickBffGuide -> {
                val artist = state.value.arti.arti
                val properties = JSONObject()
                properties.put("star_id", artist.id)
                properties.put("artist_name", artist.name)
                properties.put("screen_name", "inform_bff_only")
                analyticsTracker.track(properties, EventAction.CLICK_BUTTON.toEventName("bff_guide"))
                reduce(HideDialog)
                // The dialog is hidden before the web view opens, so it is no longer shown when
                // the user comes back.
                sendEffect(OpenWebView(bffCampaignUrl()))
            }
            ProfileLaunchAction.ConfirmBffOnly -> {
                val artist = state.value.arti.arti
                val properties = JSONObject()
                properties.put("star_id", artist.id)
                properties.put("artist_name", artist.name)
                properties.put("screen_name", "inform_bff_only")
                analyticsTracker.track(properties, EventAction.CLICK_BUTTON.toEventName("confirm"))
                reduce(HideDialog)
            }
            ProfileLaunchAction.DismissBffOnly -> reduce(HideDialog)
            ProfileLaunchAction.ConfirmPausedSubscription -> {
                reduce(HideDialog)
                sendEffect(NavigateToSubscription)
            }
            ProfileLaunchAction.DismissPausedSubscription -> reduce(HideDialog)
            ProfileLaunchAction.DismissEmptySlot -> reduce(HideDialog)
            ProfileLaunchAction.DismissAddFriend -> reduce(HideDialog)
            ProfileLaunchAction.ConfirmAddFriend -> {
                val state = state.value
                // The dialog is hidden before the fetch, so the dialog does not stay on screen
                // while the call is running.
                reduce(HideDialog)
                val result = artiDetailUseCase.execute(FetchArtiDetailParams(state.arti.arti.id))
                reduce(FriendDetailLoaded(result.notFriend, result.slotCount))
            }
        }
    }

    /**
     * Builds a page-view event with properties shared by every relation and then adds
     * friend-specific ones. Friend and BestFriend report dDay as the friendship duration.
     * NotFriend reports favorite or recommend. NoRelation returns early, so no event is sent for
     * it.
     */
    private suspend fun trackArtistDetailView() {
        val state = state.value
        val relation = state.arti
        val properties = JSONObject()
        properties.put("star_id", relation.arti.id)
        properties.put("artist_name", relation.arti.name)
        // Adds the current device time at the moment of tracking.
        properties.put("Time", Date())
        properties.put("is_active_subscription", state.ticket != null)
        properties.put("is_active_empty_slot", state.emptySlot)
        properties.put("is_bff_only_artist", relation.arti.addBestFriendOnly)
        when (relation) {
            is Friend -> {
                properties.put("is_active_friend", true)
                properties.put("friend_type", "general")
                properties.put("friend_duration_day", relation.dDay)
            }
            is BestFriend -> {
                properties.put("is_active_friend", true)
                properties.put("friend_type", "best")
                properties.put("friend_duration_day", relation.dDay)
            }
            is NotFriend -> {
                properties.put("is_active_friend", false)
                properties.put("friend_type", if (relation.isFavorite) "favorite" else "recommend")
                properties.put("friend_duration_day", null)
            }
            is NoRelation -> return
        }
        analyticsTracker.track(properties, EventAction.VIEW_PAGE.toEventName("artist_detail"))
    }

    private fun bffCampaignUrl(): String {
        // The when covers every Environment value, so adding a new environment forces a choice of
        // store host here.
        val storeUrl = when (urlManager.environment) {
            Environment.DEV -> "https://store-dev.shop.example"
            Environment.QA -> "https://store-qa.shop.example"
            Environment.STAGE -> "https://store-stage.shop.example"
            Environment.PRODUCTION -> "https://store.shop.example"
        }
        // Korean uses the store's root path
        val localizedUrl = when (Locale.getDefault().language) {
            "ko" -> storeUrl
            "ja" -> storeUrl + "/ja"
            "zh" -> storeUrl + "/zh"
            else -> storeUrl + "/en"
        }
        return "$localizedUrl/campaign/bff"
    }

    private suspend fun handleMoreAction(action: ProfileMoreAction) {
        when (action) {
            ProfileMoreAction.ClickUserProfile -> {
                val state = state.value
                // The sheet is closed before the user fetch, so it is gone even if that fetch
                // throws.
                sendEffect(CloseMoreSheet)
                val result = userUseCase.execute(FetchUserParams(state.arti.arti.id))
                sendEffect(OpenWebView(result.profileUrl))
            }
            ProfileMoreAction.Unfriend -> {
                val state = state.value
                sendEffect(CloseMoreSheet)
                // For any relation other than BestFriend, since becomes 0. The elapsed time is
                // then very large and the normal unfriend dialog is shown.
                val bestFriend = state.arti as? BestFriend
                val since = bestFriend?.startAt?.time ?: 0L
                // Less than one day since becoming best friends
                if (Date().time - since < 86400000L) {
                    reduce(ShowUnfriendRestrictedDialog)
                } else {
                    reduce(ShowUnfriendDialog)
                }
            }
            ProfileMoreAction.Block -> {
                sendEffect(CloseMoreSheet)
                // The sheet is closed first and the block confirmation is sent as a separate
                // effect.
                sendEffect(ShowBlockConfirm)
            }
            ProfileMoreAction.Dismiss -> sendEffect(CloseMoreSheet)
        }
    }

    /**
     * Snackbar visibility lives in state, so showing or hiding it goes through reduce and not
     * through an effect.
     */
    private suspend fun handleSnackbarAction(action: ProfileSnackbarAction) {
        when (action) {
            ProfileSnackbarAction.Hide -> reduce(HideSnackbar)
            is ProfileSnackbarAction.Show -> reduce(ShowSnackbar(action.message))
        }
    }
}
