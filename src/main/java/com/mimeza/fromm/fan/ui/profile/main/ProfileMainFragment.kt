/*
 * Shows a profile screen in one of three forms (the user's own profile, a friend, or a star) and
 * turns the main view model's events into navigation, dialogs, analytics logs and an activity
 * result. The activity-scoped ProfileViewModel feeds edited profiles into
 * mainViewModel.updateProfile. mainViewModel then emits profileStateFlow, which observeState
 * draws. Clicks call back into mainViewModel, whose events, friendEvents and starEvents flows are
 * handled here. Every collector runs only while the view is at least STARTED. onStart logs one
 * page view once a friend or star state arrives, and both the back press and the action-bar down
 * event end the activity through finishWithResult.
 */
package com.mimeza.fromm.fan.ui.profile.main

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import apptheme.AppThemeHandler
import coil.load
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.detail.DetailActivity
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import com.mimeza.fromm.fan.ui.profile.image.ProfileImageDetailArgs
import com.mimeza.fromm.fan.ui.ticket.TicketActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.mimeza.fromm.fan.databinding.FragmentProfileMainBinding
import event.ActionBarDownEvent
import event.AddFriendLimitEvent
import event.BestFriendOnlyEvent
import event.ChatEvent
import event.CooldownEvent
import event.EmptySlotEvent
import event.EventModel
import event.FriendGoodbyeEvent
import event.ProfileEvent
import event.StarAddedEvent
import javax.inject.Inject
import links.UrlManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.text.PlainText
import uimodel.BasicProfile as MyProfile
import uimodel.EmptyProfile as Loading
import uimodel.FriendProfile
import uimodel.StarProfile

@AndroidEntryPoint
class ProfileMainFragment: BaseViewBindingFragment<FragmentProfileMainBinding, ProfileMainViewModel>() {
    /**
     * Shared with the host activity: it supplies editedProfileFlow, selectedId and loadProfile, so
     * its state outlives this fragment.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Owned by this fragment through viewModels(), but built with the activity's default factory
     * rather than the fragment's own.
     */
    private val mainViewModel: ProfileMainViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = mainViewModel

    @Inject
    lateinit var themeManager: AppThemeHandler

    @Inject
    lateinit var settingsStore: UrlManager

    /**
     * Holds the pending page-view logging coroutine so that each onStart replaces it and onStop
     * cancels it, leaving at most one running.
     */
    private var pageViewJob: Job? = null

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // Requires the host activity to be a GeneratedComponentManagerHolder whose component
        // implements ProfileMainFragmentInjector; otherwise the casts throw ClassCastException.
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as ProfileMainFragmentInjector).injectProfileMainFragment(this)
    }

    override fun inflateBinding(): FragmentProfileMainBinding = FragmentProfileMainBinding.inflate(layoutInflater)

    override fun initView() = binding.run {
        actionBar.setDownClickListener { mainViewModel.onClickActionBarDownIcon() }
        // The host must be a BaseActivity; the status bar view takes its registry from it.
        statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()

        // Each listener is keyed by the request key of the screen that set the result, so it fires
        // when that screen returns.
        setFragmentResultListener("AddStarFragment") { _, bundle ->
            val isSuccess = bundle.getBoolean("isSuccess", false)
            val friendId = bundle.getString("friendId")
            // Storing the outcome lets a later back press, handled by the callback in onCreate,
            // still report a successful add to the caller.
            mainViewModel.isActionBarDown = isSuccess
            mainViewModel.onAddStarResult(isSuccess, friendId)
        }

        setFragmentResultListener("ProfileMoreFragment") { _, bundle ->
            val friendId = bundle.getString("friendId", "")
            // getLong yields 0 when addedAt is absent.
            val addedAt = bundle.getLong("addedAt")
            mainViewModel.onClickFriendGoodbye(addedAt, friendId)
        }

        setFragmentResultListener("BestFrommFriendFragment") { _, bundle ->
            val friendId = bundle.getString("friendId", "")
            mainViewModel.onClickBestFriendGoodbye(friendId)
        }
    }

    override fun initListener() {}

    override fun observeData() {
        // Edits made on the edit screen reach mainViewModel here, and the new profile state is
        // drawn by observeState.
        profileViewModel.editedProfileFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { mainViewModel.updateProfile(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        // The view model is taken into a local before super.observeState runs, and all collectors
        // below read from this local.
        val viewModel = mainViewModel
        super.observeState()
        viewModel.profileStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    // The loading state draws nothing, so views keep whatever the previous state
                    // set.
                    Loading -> {}
                    is MyProfile -> binding.run {
                        val data = state.data
                        actionBar.setRightText(PlainText(getString(R.string.btn_edit))) {
                            mainViewModel.onClickEdit()
                        }
                        actionBar.setRightTextVisibility(true)

                        groupDDay.setVisible(false)

                        tvNickname.text = data.nick
                        tvStatusMessage.text = data.statusMessage

                        // The thumbnail is preferred; for example, a thumbnail of "" with a
                        // non-empty profileUrl loads the full image instead.
                        imgProfile.load(data.profileThumbnailUrl.ifEmpty { data.profileUrl }) {
                            crossfade(true)
                        }
                        viewBackground.load(data.backgroundUrl) {
                            crossfade(true)
                            // The user's own background falls back to default_bg_fan on a load
                            // error, while friend and star backgrounds use default_bg.
                            error(R.drawable.default_bg_fan)
                        }

                        // Tapping opens the full profileUrl, never the thumbnail shown in the
                        // view.
                        imgProfile.setOnClickListener { showImage(data.profileUrl, null) }
                        viewBackground.setOnClickListener { showImage(data.backgroundUrl, null) }

                        btnOk.isVisible = false
                        // The same binding views are reused across states, so the chat or
                        // add-friend listener left by an earlier state is cleared here.
                        btnOk.setOnClickListener(null)
                    }
                    is FriendProfile -> binding.run {
                        // The more screen reports back under the "ProfileMoreFragment" key, which
                        // triggers the goodbye listener registered in initView.
                        actionBar.setMoreIcon { findNavController().navigate(R.id.action_to_more) }
                        actionBar.setMoreIconVisibility(true)
                        actionBar.setStarIconVisibility(false)
                        actionBar.setRightTextVisibility(false)

                        tvNickname.text = state.nick
                        tvStatusMessage.text = state.statusMessage

                        imgProfile.load(state.profileThumbnailUrl.ifEmpty { state.profileUrl }) {
                            crossfade(true)
                        }
                        viewBackground.load(state.backgroundUrl) {
                            crossfade(true)
                            error(R.drawable.default_bg)
                        }

                        groupDDay.setVisible(true)
                        // dDay is inserted into the string resource's format pattern, so that
                        // resource must hold exactly one matching placeholder.
                        tvDate.text = root.context.getString(R.string.date_profile_dday).format(state.dDay)

                        imgProfile.setOnClickListener { showImage(state.profileUrl, null) }
                        viewBackground.setOnClickListener { showImage(state.backgroundUrl, null) }

                        applyProfileTheme()
                        btnOk.run {
                            setText(getString(R.string.profile_main_chat))
                            setOnClickListener { mainViewModel.onClickChat(state) }
                            // The chat button is hidden when the shared selectedId equals "chat";
                            // for any other value it is shown.
                            setVisible(profileViewModel.selectedId != "chat")
                        }
                    }
                    is StarProfile -> binding.run {
                        actionBar.setMoreIconVisibility(false)
                        val isFavorite = state.isFavorite
                        val onStarClick: (Boolean) -> Unit = { isSelected ->
                            mainViewModel.onClickStarIcon(state.id, isSelected)
                        }
                        // requireViewById throws IllegalArgumentException if the action bar has no
                        // img_star view.
                        val starButton = actionBar.requireViewById<View>(R.id.img_star)
                        starButton.isSelected = isFavorite
                        // Toggles the star and reports the new selection
                        starButton.setOnClickListener { view ->
                            view.isSelected = !view.isSelected
                            // The value passed is the state after the toggle; for example, a star
                            // that was unselected becomes selected and onClickStarIcon gets true.
                            onStarClick(view.isSelected)
                        }
                        actionBar.setStarIconVisibility(true)
                        actionBar.setRightTextVisibility(false)

                        // A favourite shows its nick, or the name when the nick is empty; a
                        // non-favourite always shows the name.
                        tvNickname.text  = if (isFavorite) state.nick.ifEmpty { state.name } else state.name
                        tvStatusMessage.text = state.statusMessage

                        groupDDay.setVisible(false)

                        // The tap target differs from the displayed image: a favourite opens the
                        // full profileUrl while showing its thumbnail, and a non-favourite opens
                        // and shows imageUrl.
                        val imageUrl = if (isFavorite) state.profileUrl else state.imageUrl
                        val profileUrl = when {
                            isFavorite -> state.profileThumbnailUrl.ifEmpty { state.profileUrl }
                            else -> state.imageUrl
                        }
                        // A non-favourite prefers defaultBackgroundUrl and uses backgroundUrl only
                        // when that is empty; a favourite always uses backgroundUrl.
                        val backgroundImageUrl =
                            if (isFavorite) state.backgroundUrl
                            else state.defaultBackgroundUrl.ifEmpty { state.backgroundUrl }

                        imgProfile.load(profileUrl) {
                            crossfade(true)
                        }
                        viewBackground.load(backgroundImageUrl) {
                            crossfade(true)
                            error(R.drawable.default_bg)
                        }
                        imgProfile.setOnClickListener { showImage(imageUrl, null) }
                        viewBackground.setOnClickListener { showImage(backgroundImageUrl, null) }

                        applyProfileTheme()
                        btnOk.run {
                            setText(getString(R.string.profile_main_add_friend))
                            // Unlike the friend case, the add-friend button is visible whatever
                            // selectedId holds.
                            isVisible = true
                            setOnClickListener { mainViewModel.onClickAddFriend(state) }
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    // initEditedProfile runs on the activity-scoped model before the navigation to
                    // the edit screen starts.
                    ProfileEvent.edit -> {
                        profileViewModel.initEditedProfile()
                        findNavController().navigate(R.id.action_to_edit)
                    }
                    // A free slot opens the add-star sheet; the event is sent only for a star that
                    // takes normal friends, so it is not best-friend-only.
                    is EmptySlotEvent -> findNavController().navigate(
                        AddStarDirections(event.name, event.adminName, event.imageUrl, event.starId, false)
                    )
                    // Casts the activity to ProfileActivity, which throws if the host is another
                    // type or the fragment is detached.
                    ProfileEvent.subscription -> TicketActivity.navigate(activity as ProfileActivity)
                    ProfileEvent.friendDetailMove -> {
                        val profileActivity = activity as ProfileActivity
                        startActivity(Intent(profileActivity, DetailActivity::class.java))
                        // Replaces the default window animation with a slide-in for the detail
                        // screen.
                        activity?.overridePendingTransition(R.anim.slide_in_to_right, R.anim.hold_out)
                    }
                    is ActionBarDownEvent -> finishWithResult(event.isAddFriendSuccess)
                    is EventModel.RemovedEvent -> finishWithResult(false)
                    is ChatEvent -> startActivity(Intent(activity as ProfileActivity, ChatActivity::class.java).putExtra("star_id", event.starId))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each friend event opens a dialog whose tag names it in the fragment manager; showSafely
        // is given parentFragmentManager.
        viewModel.friendEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
            when (event) {
                is FriendGoodbyeEvent -> {
                    // On confirm the dialog closes first, then the same goodbye event is passed
                    // back so the view model knows which friend to remove.
                    DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "ProfileRemoveFriend" }).apply {
                        dialog.message = getString(R.string.profile_main_dialog_remove_friend_title)
                        dialog.messageHtml = getString(R.string.profile_main_dialog_remove_friend_content)
                        setCancelButton(getString(R.string.btn_cancel))
                        setPositiveButton(R.color.error_primary, getString(R.string.btn_goodbye))
                        setOnCancel { it.dismiss() }
                        dialog.onClickConfirm = {
                            it.dismiss()
                            mainViewModel.onClickRemoveConfirm(event)
                        }
                        dialog.showSafely(parentFragmentManager)
                    }
                }

                is AddFriendLimitEvent -> {
                    // The friend-limit dialog reuses the remove-friend tag; its confirm button
                    // calls onClickFriendDetailMove.
                    DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "ProfileRemoveFriend" }).apply {
                        dialog.messageHtml = getString(R.string.profile_main_dialog_has_to_be_ticket_content)
                        setCancelButton(getString(R.string.btn_cancel))
                        setPositiveButton(R.color.key_on_secondary_and_tertiary, getString(R.string.btn_move))
                        setOnCancel { it.dismiss() }
                        dialog.onClickConfirm = {
                            it.dismiss()
                            mainViewModel.onClickFriendDetailMove()
                        }
                        dialog.showSafely(parentFragmentManager)
                    }
                }

                is CooldownEvent -> {
                    // The cooldown dialog has only an OK button, which just dismisses it.
                    DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "CannotRemoveFriendPopup" }).apply {
                        dialog.message = getString(R.string.profile_main_dialog_remove_friend_title)
                        dialog.messageHtml = getString(R.string.profile_main_dialog_cannot_remove_friend_content)
                        setPositiveButton(R.color.key_on_secondary_and_tertiary, getString(R.string.btn_ok))
                        setOnPositive { it.dismiss() }
                        dialog.showSafely(parentFragmentManager)
                    }
                }

                is BestFriendOnlyEvent -> {
                    // The star id and artist name are captured once and reused in the page-view
                    // log and in both button logs.
                    val artistId = event.starId
                    val artistName = event.artistName
                    val eventData = JSONObject().apply {
                        put("star_id", artistId)
                        put("artist_name", artistName)
                    }
                    // The page view is logged when the event arrives, before the dialog is shown.
                    mainViewModel.logEvent(EventAction.VIEW_PAGE.toEventName("inform_bff_only"), eventData)

                    (DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "BFFOnlyNoticePopup" })).apply {
                        dialog.message = getString(R.string.add_star_error_bff_only_title)
                        dialog.messageHtml = getString(R.string.add_star_error_bff_only_description)
                        setPositiveButton(R.color.key_on_secondary_and_tertiary, getString(R.string.btn_ok))
                        setCancelButton(getString(R.string.add_star_error_bff_only_info))
                        // The cancel slot, labelled as the info button, logs a click and opens a
                        // campaign page under the URL manager's base URL with ACTION_VIEW before
                        // dismissing.
                        dialog.onClickCancel = {
                            val clickData = JSONObject().apply {
                                put("star_id", artistId)
                                put("artist_name", artistName)
                                put("screen_name", "inform_bff_only")
                            }
                            mainViewModel.logEvent(EventAction.CLICK_BUTTON.toEventName("bff_guide"), clickData)
                            startActivity(Intent(Intent.ACTION_VIEW, (settingsStore.baseUrl() + "/campaign/bff").toUri()))
                            it.dismiss()
                        }
                        // The confirm button only logs the click with the same fields and then
                        // closes the dialog.
                        dialog.onClickConfirm = {
                            val clickData = JSONObject().apply {
                                put("star_id", artistId)
                                put("artist_name", artistName)
                                put("screen_name", "inform_bff_only")
                            }
                            mainViewModel.logEvent(EventAction.CLICK_BUTTON.toEventName("confirm"), clickData)
                            it.dismiss()
                        }
                        dialog.showSafely(parentFragmentManager)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // After a star is added, the activity shows its loading state and the shared view model
        // reloads that star, with null and false as its other two arguments.
        viewModel.starEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
            when (event) {
                is StarAddedEvent -> {
                    (activity as? ProfileActivity)?.setLoading(true)
                    // Shows the activity's loading state before reloading the star.
                    profileViewModel.loadProfile(event.starId, null, false)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and replaces the default back
        // behaviour: back always finishes with isActionBarDown, which is true after a successful
        // add-star result.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            finishWithResult(mainViewModel.isActionBarDown)
        }.isEnabled = true
    }

    override fun onStart() {
        super.onStart()

        (requireActivity() as BaseActivity).statusBarColorUpdate(false)

        // Cancels any job still left from an earlier start before launching a new one.
        pageViewJob?.cancel()
        pageViewJob = lifecycleScope.launch {
            // Suspends until the state is a friend or a star, so the user's own profile never
            // produces an artist_detail page view.
            val state = mainViewModel.profileStateFlow.first { it is FriendProfile || it is StarProfile }
            var eventData: JSONObject? = null

            if (state is FriendProfile) {
                eventData = JSONObject().apply {
                    put("star_id", state.id)
                    put("artist_name", state.adminName)
                    put("is_active_friend", true)
                    // Friends are tagged "best" or "general"; stars below are tagged "favorite" or
                    // "recommend".
                    put("friend_type", if (state.isBestFriend) "best" else "general")
                    put("friend_duration_day", state.dDay)
                    // Time is the wall-clock time in milliseconds when the log is built, not when
                    // the screen first appeared.
                    put("Time", System.currentTimeMillis())
                    put("is_active_subscription", state.hasTicket)
                    put("is_active_empty_slot", state.hasEmptySlot)
                    put("is_bff_only_artist", state.isBestFriendOnly)
                }
            } else if (state is StarProfile) {
                eventData = JSONObject().apply {
                    put("star_id", state.id)
                    put("artist_name", state.adminName)
                    put("is_active_friend", false)
                    put("friend_type", if (state.isFavorite) "favorite" else "recommend")
                    // With org.json, putting null removes the key, so star logs carry no
                    // friend_duration_day field.
                    put("friend_duration_day", null)
                    put("Time", System.currentTimeMillis())
                    put("is_active_subscription", state.hasTicket)
                    put("is_active_empty_slot", state.hasEmptySlot)
                    put("is_bff_only_artist", state.isBestFriendOnly)
                }
            }

            eventData?.let {
                mainViewModel.logEvent(EventAction.VIEW_PAGE.toEventName("artist_detail"), it)
            }
        }
    }

    override fun onStop() {
        // Cancelling here stops a page view from being logged after the screen has stopped, if the
        // state arrives late.
        pageViewJob?.cancel()
        pageViewJob = null
        super.onStop()
    }

    fun applyProfileTheme() = binding.run {
        // Returns early, leaving the button colours unchanged, unless the handler is an
        // AppThemeHandlerImpl whose profile theme has both a background colour and a text colour.
        val profileTheme = (themeManager as? AppThemeHandlerImpl)?.themeInfo?.profileTheme ?: return@run
        val backgroundColor = profileTheme.profileBackgroundColor ?: return@run
        val textColor = profileTheme.profileTextColor ?: return@run
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any string it cannot parse.
        btnOk.setTextColor(Color.parseColor(textColor))
        btnOk.setBackgroundColor(Color.parseColor(backgroundColor))
    }

    fun showImage(url: String, title: String?) {
        // Opens the image detail destination with the URL and optional title packed into its
        // arguments bundle.
        findNavController().navigate(R.id.action_to_image_detail, ProfileImageDetailArgs(url, title).toBundle())
    }

    // Hands the add-friend result back to the calling screen and closes it
    private fun finishWithResult(isAddFriendSuccess: Boolean) {
        // All steps are null-safe, so if the host is not a ProfileActivity no result is set and
        // nothing finishes.
        val profileActivity = activity as? ProfileActivity
        val intent = Intent().apply { putExtra("add_friend_success", isAddFriendSuccess) }
        // A star added here is named to the caller (the star search hands it on).
        if (isAddFriendSuccess) intent.putExtra(ProfileActivity.KEY_STAR_ID, profileActivity?.intent?.getStringExtra(ProfileActivity.KEY_STAR_ID))
        // The result code is RESULT_OK even when isAddFriendSuccess is false; callers tell the
        // outcomes apart by the add_friend_success extra.
        profileActivity?.setResult(Activity.RESULT_OK, intent)
        profileActivity?.finish()
    }
}
