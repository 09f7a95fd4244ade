/*
 * Shows the home screen's chat-room list, driven by the activity-scoped HomeViewModel rather than
 * by this fragment's own ChatMainViewModel. observeState collects chatState into the adapter and
 * reacts to uiEvent by opening the artist search or ChatActivity, and both collections run only
 * while the view is at least STARTED. The adapter is built lazily from two delegates, one for the
 * empty-friend row and one for room rows, both sharing one HolderEvent built on homeViewModel.
 * onAttach injects searchArtiFeature before any event can need it, and onStart waits for the first
 * content state to log a page view.
 */
package com.mimeza.fromm.fan.ui.home.chat

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mimeza.fromm.fan.databinding.ChatMainBinding
import event.HolderEvent
import chatitem.ChatRoomItem
import chatitem.EmptyFriendItem
import chat.ChatMainStateContent
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.home.HomeUiEvent
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.chat.holder.ChatNoFriendViewHolder
import com.mimeza.fromm.fan.ui.home.chat.holder.ChatRoomItemViewHolder
import android.content.Context
import com.mimeza.fromm.fan.ui.home.SlotClicked
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import org.json.JSONObject
import feature.SearchArtiFeature
import androidx.viewbinding.ViewBindings

class ChatMainFragment : BaseViewBindingFragment<ChatMainBinding, ChatMainViewModel>() {

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchArtiFeature: SearchArtiFeature

    /**
     * Scoped to the host activity, so its state outlives this fragment's view and survives view
     * recreation.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Lazy, so homeViewModel is first touched only once the adapter is built, after the fragment
     * is attached.
     */
    private val chatEventHolder by lazy { HolderEvent(homeViewModel) }

    private val chatAdapter by lazy {
        val delegates = AdapterDelegates(18)
        // Registers the row used for an EmptyFriendItem; onStart checks for the same class to
        // report the no_friend status.
        delegates.add(
            clazz = EmptyFriendItem::class,
            viewHolder = ChatNoFriendViewHolder.factory,
            eventHolder = chatEventHolder,
            diffCallback = ChatNoFriendViewHolder.binder
        )
        delegates.add(
            clazz = ChatRoomItem::class,
            viewHolder = ChatRoomItemViewHolder.factory,
            eventHolder = chatEventHolder,
            diffCallback = ChatRoomItemViewHolder.binder
        )
        ChatAdapter(delegates)
    }
    /**
     * JvmName renames the property's getter, which would otherwise also compile to getViewModel()
     * and clash with the override below.
     */
    @get:JvmName("chatMainViewModel") private val viewModel: ChatMainViewModel by viewModels()
    override fun getViewModel() = viewModel

    // Inflates the layout and fails with the resource name of the first missing required view.
    override fun inflateBinding(): ChatMainBinding {
        val view = layoutInflater.inflate(2131558465, null, false)
        // missingId is advanced before each lookup, so the error names the first required view not
        // found; the second view is only checked for presence because the binding keeps just the
        // root and the recycler view.
        var missingId = 2131362494
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362494)
        if (recyclerView != null) {
            missingId = 2131362672
            if (ViewBindings.findChildViewById<TextView>(view, 2131362672) != null) {
                return ChatMainBinding(view as LinearLayout, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initView() {
        binding.recyclerView.run {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = chatAdapter
        }
    }

    override fun initListener() = Unit

    override fun observeState() {
        homeViewModel.run {
            // run only changes the receiver of unqualified calls, so super still targets the base
            // fragment.
            super.observeState()
            chatState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    // Non-content states are ignored, so the list keeps its last submitted items
                    // while they are emitted.
                    if (it is ChatMainStateContent) {
                        chatAdapter.differ.submitList(it.items, null)
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            uiEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    when (it) {
                        // The no-friend row's button: the artist search to add a friend. The cast
                        // assumes this fragment sits in HomeActivity; otherwise it throws
                        // ClassCastException.
                        SlotClicked -> searchArtiFeature.openSearch(activity as HomeActivity)
                        is HomeUiEvent.OpenChat -> {
                            // Same host cast as the search case: outside HomeActivity this throws
                            // ClassCastException.
                            val homeActivity = activity as HomeActivity
                            val intent = Intent(homeActivity, ChatActivity::class.java)
                            intent.putExtra("star_id", it.starId)
                            homeActivity.startActivity(intent)
                            // overridePendingTransition has to follow startActivity directly to
                            // apply to this launch.
                            homeActivity.overridePendingTransition(com.mimeza.fromm.fan.R.anim.anim_open_enter, com.mimeza.fromm.fan.R.anim.anim_profile_open_exit)
                        }
                        else -> Unit
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // super runs first so the fragment is attached before its host activity is cast to reach
        // the component.
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as ChatMainFragmentInjector).injectChatMainFragment(this)
    }

    override fun onStart() {
        super.onStart()
        // Uses the fragment's lifecycleScope, not the view's; first suspends until a content state
        // arrives and then stops collecting, and each onStart starts a fresh wait, so every return
        // to this screen logs one more view.
        lifecycleScope.launch {
            homeViewModel.chatState.first {
                it is ChatMainStateContent
            }.let {
                (it as ChatMainStateContent).apply {
                    homeViewModel.trackEvent(
                        EventAction.VIEW_PAGE.toEventName("chatroom_list"),
                        JSONObject().apply {
                            put(
                                "chatroom_status",
                                if (items?.any { it is EmptyFriendItem } == true) "no_friend" else "normal"
                            )
                            // entryTime comes from the same content state, not from the moment
                            // this event is sent.
                            put("Time", entryTime)
                        }
                    )
                }
            }
        }
    }
}
