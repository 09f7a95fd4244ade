/*
 * Runs one chat room screen: a RecyclerView of chat rows built from per-type delegates, a text
 * input, an in-room search bar, and a compose overlay for the room's notice. Two view models feed
 * it. The activity-scoped ChatViewModel supplies the message state, search, media, copy and
 * download requests. The fragment-scoped ChatRoomViewModel supplies the room's list, notice, input
 * visibility and hide and download flows. observeData and observeState collect each flow only
 * while the view is at least STARTED, turning emissions into navigation, dialogs, toasts,
 * clipboard writes or scrolls, while the lifecycle hooks clear the notification and unread count,
 * report entry and stop audio.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import listadapter.ChatAdapter
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatDividerViewHolder
import event.HolderEvent
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatReceivedTextViewHolder
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatSendTextViewHolder
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatReceivedAudioViewHolder
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatReceivedImageViewHolder
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatReceivedVideoViewHolder
import com.mimeza.fromm.fan.ui.chat.imageslider.ChatImageSliderFragmentArgs
import com.mimeza.fromm.fan.ui.chat.video.ChatVideoFragmentArgs
import com.mimeza.fromm.fan.R
import androidx.navigation.fragment.findNavController
import chatmodel.ChatReceivedAudioItem
import chatmodel.ChatReceivedImageItem
import chatmodel.ChatReceivedVideoItem
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.ChatRoomBinding
import app.dispatch.ProfileNavigator
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import chatmodel.ChatDividerItem
import chatmodel.ChatItem
import chatmodel.ChatMessageItem
import chatmodel.ChatSendTextItem
import listdelegate.AdapterDelegates
import app.support.AppUtils
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterIsInstance
import ui.text.UiText
import android.widget.Toast
import com.mimeza.fromm.fan.ui.chat.CancelLoading
import com.mimeza.fromm.fan.ui.chat.ChatLoadingEvent
import com.mimeza.fromm.fan.ui.chat.SearchLoadingEvent

@AndroidEntryPoint
class ChatRoomFragment :
    BaseViewBindingFragment<ChatRoomBinding, ChatRoomViewModel>() {

    /**
     * Both lateinit fields are filled by the explicit injection in onAttach, so reading them
     * before the fragment is attached throws.
     */
    @Inject lateinit var downloadHelper: DownloadHelper
    @Inject lateinit var fanProfileFeature: ProfileNavigator

    /**
     * The dialog tags name dialogs in the activity's fragment manager; LOADING_TAG is also used to
     * find and dismiss an earlier loading dialog. NOTIFICATION_TAG pairs with a per-star id in
     * onResume to cancel the room's notification.
     */
    private companion object {
        const val SEARCH_TAG = "NoSearchResultPopup"
        const val HIDE_TAG = "HideMessagePopup"
        const val NOTIFICATION_TAG = "chat"
        const val LOADING_TAG = "LoadingPreviousMessages"
    }

    /**
     * Activity-scoped, so it outlives this fragment's view and is shared with any fragment of the
     * same activity that also uses activityViewModels.
     */
    val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Lazy because the viewModels() delegates may only be read once the fragment is attached.
     * The rows act on the activity's chat view model, which holds the room's list.
     */
    private val holderEvent: HolderEvent by lazy { HolderEvent(chatViewModel) }

    /**
     * Each registry entry binds one ChatItem subclass to a view holder factory and its diff
     * callback, with every holder sharing holderEvent for row actions. Being lazy, the adapter is
     * built once per fragment instance and is reattached to a new RecyclerView whenever initView
     * runs again.
     */
    val chatAdapter: ChatAdapter by lazy {
        val registry = AdapterDelegates(18)
        registry.add(
            ChatDividerItem::class, ChatDividerViewHolder.factory,
            holderEvent, ChatDividerViewHolder.diffCallback
        )
        registry.add(
            ChatMessageItem::class, ChatReceivedTextViewHolder.factory,
            holderEvent, ChatReceivedTextViewHolder.diffCallback
        )
        registry.add(
            ChatSendTextItem::class, ChatSendTextViewHolder.factory,
            holderEvent, ChatSendTextViewHolder.diffCallback
        )
        registry.add(
            ChatReceivedImageItem::class, ChatReceivedImageViewHolder.factory,
            holderEvent, ChatReceivedImageViewHolder.diffCallback
        )
        registry.add(
            ChatReceivedVideoItem::class, ChatReceivedVideoViewHolder.factory,
            holderEvent, ChatReceivedVideoViewHolder.diffCallback
        )
        registry.add(
            ChatReceivedAudioItem::class, ChatReceivedAudioViewHolder.factory,
            holderEvent, ChatReceivedAudioViewHolder.diffCallback
        )
        ChatAdapter(registry)
    }

    /**
     * Search runs only on submit; returning false from onQueryTextChange leaves typing to
     * SearchView's default handling, so partial text never searches. A null query is sent as an
     * empty string.
     */
    private val queryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            chatViewModel.searchMessage(query.orEmpty())
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean = false
    }

    /**
     * The JvmName is needed because the property's default getter, getViewModel, would clash on
     * the JVM with the overridden getViewModel() below.
     */
    @get:JvmName("roomViewModel") private val viewModel: ChatRoomViewModel by viewModels()
    /**
     * The base fragment reaches the room's view model through this override.
     */
    override fun getViewModel() = viewModel

    /** The room's own view model (the notice's actions reach it). */
    internal val roomViewModel: ChatRoomViewModel get() = viewModel

    /** The room's view model comes from the host activity's factory (ScreenFactory), as ChatViewModel does. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // super runs first so the fragment is attached before requireActivity is read. The casts
        // throw ClassCastException if the host activity's component does not implement
        // ChatRoomFragmentInjector.
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as ChatRoomFragmentInjector).injectChatRoomFragment(this)
    }

    // Slides the compose overlay up out of view.
    internal fun hideComposeView() {
        // The view moves up by its own height, so it ends fully out of sight, and becomes GONE
        // only when the animation ends so the layout does not jump mid-slide. If it has not been
        // laid out, its height is 0 and it simply goes GONE after the duration.
        binding.composeView.animate()
            .translationY(-binding.composeView.height.toFloat())
            .setDuration(300L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { binding.composeView.visibility = View.GONE }
            .start()
    }

    /**
     * The request carries a Cookie header; the third callback is left empty, and the success and
     * failure actions receive this fragment.
     */
    private fun downloadAudio(url: String) {
        downloadHelper.downloadMedia(
            url,
            listOf("Cookie" to AppUtils.pathDefault),
            {},
            DownloadAudioSuccessAction(this),
            DownloadAudioFailureAction(this)
        )
    }

    /**
     * The message is resolved against the activity, which may be null if the fragment has
     * detached. The confirm handler is empty, so the button only closes the dialog.
     */
    private fun showNoSearchResultPopup(message: UiText) {
        val dialog = DefaultDialog()
        dialog.dialogTag = SEARCH_TAG
        dialog.messageHtml = message.resolve(activity)
        // The confirm button keeps its colour; only its text is set.
        dialog.confirmButton = (activity?.getString(2132018087) ?: "") to dialog.confirmButton.second
        dialog.onClickConfirm = {}
        dialog.showSafely(requireActivity().supportFragmentManager)
    }

    /** The loading of previous messages shows over the room (with a cancel when the fan may cancel it) until it ends. */
    private fun onLoadingEvent(event: ChatLoadingEvent) {
        // Every loading event first dismisses any earlier loading dialog, so a non-search event
        // such as CancelLoading just closes it, and a new SearchLoadingEvent replaces the old
        // dialog instead of stacking. dismissAllowingStateLoss avoids a crash after the state is
        // saved.
        val manager = requireActivity().supportFragmentManager
        (manager.findFragmentByTag(LOADING_TAG) as? DefaultDialog)?.dismissAllowingStateLoss()
        if (event !is SearchLoadingEvent) return
        val dialog = DefaultDialog()
        dialog.dialogTag = LOADING_TAG
        dialog.messageHtml = getString(R.string.chat_loading_previous_messages)
        // Without load, no cancel button is configured, and because isCancelable is false, neither
        // back nor an outside tap closes it; only the next event removes it.
        if (event.load) {
            dialog.cancelButton = getString(R.string.chat_loading_cancel) to dialog.cancelButton.second
            dialog.onClickCancel = { chatViewModel.cancelLoadingMessages() }
        }
        dialog.isCancelable = false
        dialog.showSafely(manager)
    }

    /** Asks before hiding the fan's message [chatId] of the star [starId]'s room. */
    private fun showHideMessagePopup(starId: String, chatId: String) {
        // Confirming hands both ids to HideMessageConfirmHandler; cancelling goes to
        // HideMessagePopupHandler.
        val dialog = DefaultDialog()
        dialog.dialogTag = HIDE_TAG
        dialog.messageHtml = getString(R.string.message_hide_popup_content)
        dialog.confirmButton = getString(R.string.chat_popup_hide) to dialog.confirmButton.second
        dialog.cancelButton = getString(R.string.chat_notice_close) to dialog.cancelButton.second
        dialog.onClickConfirm = HideMessageConfirmHandler(this, starId, chatId)
        dialog.onClickCancel = HideMessagePopupHandler
        dialog.showSafely(requireActivity().supportFragmentManager)
    }

    /**
     * Entering find mode shows the search bars and hides the action bar, input and compose
     * overlay; leaving reverses this, but the input returns only if isKeypadOn. In find mode the
     * input is hidden whatever isKeypadOn is, so the flag matters only when leaving. The query is
     * cleared each time without submitting.
     */
    private fun changeSearchMode(isFindMode: Boolean, isKeypadOn: Boolean) {
        binding.apply {
            layoutSearch.setVisible(isFindMode)
            layoutSearchArrow.setVisible(isFindMode)
            actionBar.setVisible(isFindMode.not())
            layoutInput.setVisible(!isFindMode && isKeypadOn)
            searchView.setQuery("", false)
            if (isFindMode) {
                // The arrows stay disabled until searchResultEnabled emits for a new search.
                imgSearchUp.isEnabled = false
                imgSearchDown.isEnabled = false
                val queryInput = searchView.queryInput
                queryInput.requestFocus()
                (searchView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(queryInput, 0)
            }
            composeView.setVisible(isFindMode.not())
        }
    }

    /**
     * Centers the row: with a 1000px RecyclerView and a 200px row, the offset is (1000 - 200) / 2
     * = 400, so the row spans 400 to 600. If the row is not laid out yet, its height counts as 0
     * and its top lands at 500. A negative position such as the -1 from the chatList flow is
     * ignored.
     */
    fun scrollToPositionCentered(position: Int) {

        if (position < 0) return

        binding.apply {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val itemHeight =
                layoutManager?.findViewByPosition(position)?.height
                    ?: 0 // position 에 해당하는 view 의 height
            val offsetHeight =
                (recyclerView.height - itemHeight) / 2 // view 를 중앙에 띄우기 위한 상단의 Offset
            layoutManager?.scrollToPositionWithOffset(
                position,
                offsetHeight
            )
        }
    }

    /**
     * The count and first and last items are read before submitting, because the differ's list is
     * replaced afterwards. The checks run in order: an explicit position wins, then a first load
     * jumps to the bottom, then a new last item shows the new-message badge instead of scrolling.
     * Finally, an older page at the front keeps the reader in place: 20 rows growing to 30 with a
     * new first row centers position 10, the former first row.
     */
    fun submitChatList(position: Int, list: List<ChatItem>) {
        val previousCount = chatAdapter.itemCount
        val previousLast = chatAdapter.differ.currentList.lastOrNull()
        val previousFirst = chatAdapter.differ.currentList.firstOrNull()
        chatAdapter.differ.submitList(list) {
            // The room may have left the screen (e.g. for its settings) while the list was diffed.
            if (view == null) return@submitList
            when {
                position >= 0 -> scrollToPositionCentered(position)
                previousCount == 0 -> scrollToBottom()
                list.lastOrNull() != previousLast -> binding.newMessageView.visibility = View.VISIBLE
                list.firstOrNull() != previousFirst -> scrollToPositionCentered(list.size - previousCount)
            }
        }
    }

    override fun inflateBinding() = ChatRoomBinding.inflate(layoutInflater)

    override fun initView() {
        binding.apply {
            composeView.apply {
                // The composition is disposed with the fragment's view tree lifecycle, not the
                // fragment's, so it is rebuilt with each new view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // The room's notice (shown while the room view model's noticeState holds one).
                setContent { NoticeContentComposable(this@ChatRoomFragment) }
            }
            actionBar.apply {
                // Routing back through the dispatcher lets any registered back callbacks run
                // first.
                setBackClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                binding.rightButton.setImageResource(2131231182)
                // The toolbar's right icon opens the room's settings.
                setIconClickListener(R.drawable.ic_settings_24, SettingsButtonAction(this@ChatRoomFragment))
                // This entry passes false for the keypad flag, so closing search later through
                // closeButton still passes true; the flag from this call affects nothing, since
                // find mode hides the input anyway.
                setSearchButton { changeSearchMode(true, false) }
            }

            searchButton.setOnClickListener { changeSearchMode(true, true) }

            closeButton.setOnClickListener { changeSearchMode(false, true) }

            imgSearchUp.setOnClickListener { chatViewModel.onClickSearchUp() }

            imgSearchDown.setOnClickListener { chatViewModel.onClickSearchDown() }

            searchView.setOnQueryTextListener(queryTextListener)

            // The first read here builds the lazy adapter.
            recyclerView.adapter = chatAdapter
            editChat.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // INVISIBLE rather than GONE keeps the send icon's space, so the input does
                    // not shift as text appears.
                    override fun afterTextChanged(s: Editable?) {
                        binding.imgSend.visibility =
                            if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    }
                }
            )
            // Clearing the text after sending triggers the watcher, which hides the send icon
            // again.
            sendButton.setOnClickListener {
                chatViewModel.sendMessage(editChat.text.toString())
                editChat.text.clear()
            }
            newMessageView.setOnClickListener { scrollToBottom() }
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false only at the bottom, where the
                        // new-message badge is no longer needed.
                        if (!recyclerView.canScrollVertically(1)) {
                            binding.newMessageView.visibility = View.GONE
                        }
                        // At the top, the next older page of the room comes in front.
                        if (!recyclerView.canScrollVertically(-1)) chatViewModel.onScrolledToTop()
                    }
                }
            )
            // The watcher fires only on changes, so the icon's first state is set here for text
            // already present, such as restored text.
            val text: CharSequence = editChat.text
            imgSend.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun initListener() {}

    override fun observeData() {
        with(chatViewModel) {
            // Each emitted state goes to a fresh ChatListStateObserver bound to this fragment.
            messages.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { ChatListStateObserver(this@ChatRoomFragment).onChatListState(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * A tapped video opens the video screen; a tapped picture opens the slider over the room's
     * pictures, from that one.
     */
    private fun openMedia(item: ChatItem) {
        when (item) {
            is ChatReceivedVideoItem -> findNavController().navigate(
                R.id.chat_video_fragment,
                ChatVideoFragmentArgs(item.videoUrl, item.thumbnailUrl, item.duration).toBundle()
            )
            is ChatReceivedImageItem -> {
                // The index is taken within the images only, not the adapter position.
                // coerceAtLeast(0) opens the first image if the tapped item is no longer in the
                // list, since indexOf then returns -1.
                val images = chatAdapter.differ.currentList.filterIsInstance<ChatReceivedImageItem>()
                findNavController().navigate(
                    R.id.chat_image_slider_fragment,
                    ChatImageSliderFragmentArgs(images.map { it.url }.toTypedArray(), images.indexOf(item).coerceAtLeast(0)).toBundle()
                )
            }
            else -> {}
        }
    }

    override fun observeState() {
        with(viewModel) {
            // super.observeState runs first so the base class's own collectors start before this
            // room's.
            super.observeState()
            chatViewModel.openMedia.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { openMedia(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // Hiding the fan's message goes through the room's view model, which asks to confirm.
            chatViewModel.hideRequest.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { (starId, chatId) -> onHideClicked(starId, chatId) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // The settings button: the room's settings list.
            events.filterIsInstance<ShowSettings>().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { findNavController().navigate(R.id.chat_settings_fragment) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // HideChat comes from the room view model's actions after onHideClicked and opens the
            // confirmation popup.
            actions.filterIsInstance<HideChat>().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { showHideMessagePopup(it.starId, it.chatId) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // A voice message to download goes through the room's view model (audioDownloadUrl).
            chatViewModel.downloadRequest.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { onDownloadClicked(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // A copied message goes on the clipboard.
            chatViewModel.copyText.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { text ->
                    requireContext().getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("message", text))
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // Negative positions are dropped by scrollToPositionCentered.
            chatViewModel.scrollPosition.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { scrollToPositionCentered(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The room's detail (its star and notice) follows the activity's open room.
            chatViewModel.chatState.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { setData(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Each search event passes through onLoadingEvent, which either replaces or just
            // dismisses the loading dialog.
            chatViewModel.searchEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { onLoadingEvent(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // A text that could not be sent: the room shows why (as its own errors).
            chatViewModel.sendFailures.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { handleError(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // The text is resolved against the activity and shown briefly.
            chatViewModel.toasts.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { Toast.makeText(requireContext(), it.resolve(activity), Toast.LENGTH_SHORT).show() }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            chatViewModel.noSearchResult.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { showNoSearchResultPopup(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Each emitted URL starts one audio download.
            audioDownloadUrl.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { downloadAudio(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Each emission slides the compose overlay out of view.
            hideFanMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { hideComposeView() }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Both arrows switch together, reversing the disabling done on entering find mode.
            chatViewModel.searchResultEnabled.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { enabled ->
                    binding.imgSearchUp.isEnabled = enabled
                    binding.imgSearchDown.isEnabled = enabled
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)


            // The notice visibility follows the room view model's noticeState.
            viewModel.noticeState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { updateNoticeVisibility(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // This can show the input even while find mode has hidden it, if the flow emits then.
            viewModel.inputEnabled.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { binding.layoutInput.setVisible(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The badge is only shown here; scrolling to the bottom or tapping it hides it.
            viewModel.newMessageArrived.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { binding.newMessageView.visibility = View.VISIBLE }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // -1 means there is no row to center, so submitChatList chooses the scroll from the
            // list change.
            viewModel.chatList.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { submitChatList(-1, it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onResume() {
        super.onResume()
        val starId = chatViewModel.currentStarId
        // The notification id is the current star id's hash, and 1000 if computing it throws. The
        // notification is cleared only if it was posted under the same tag and id.
        val notificationId = try {
            starId.hashCode()
        } catch (e: Throwable) {
            1000
        }
        requireContext()
            .getSystemService(NotificationManager::class.java)
            ?.cancel(NOTIFICATION_TAG, notificationId)
        // The unread count is cleared on every resume, not just the first.
        viewModel.deleteUnreadChatCount(chatViewModel.currentStarId)
    }

    override fun onStart() {
        super.onStart()
        // This runs in the fragment's lifecycle scope, not the view's, and sends the current star
        // id each time the room starts.
        lifecycleScope.launch { viewModel.sendEventFromChatRoom(starId = chatViewModel.currentStarId) }
    }

    override fun onStop() {
        // Playback is cleared before super.onStop so it stops while the fragment is still started.
        chatViewModel.setPlayingAudio(null)
        super.onStop()
    }

    fun scrollToBottom() {
        binding.apply {
            // Without a LinearLayoutManager the method returns early and leaves the badge as it
            // is.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            newMessageView.visibility = View.GONE
            // The large negative offset pushes the last row's top far above, and
            // LinearLayoutManager clamps the scroll so the list ends at its bottom edge, showing
            // the end of even a tall last row.
            layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, -100000)
        }
    }
}
