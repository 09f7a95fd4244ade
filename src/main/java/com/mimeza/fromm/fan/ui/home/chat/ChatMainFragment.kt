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
import chatevent.ChatEventHolder
import chatitem.ChatRoomItem
import chatitem.EmptyFriendItem
import chatstate.ChatMainStateContent
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.home.HomeUiEvent
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.chat.holder.ChatNoFriendViewHolder
import com.mimeza.fromm.fan.ui.home.chat.holder.ChatRoomItemViewHolder
import com.mimeza.fromm.feature.searcharti.SearchArtiFeatureImpl
import eventlog.sendEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import org.json.JSONObject
import searchfeature.SearchArtiFeature
import viewutil.ViewLookup

class ChatMainFragment : BaseViewBindingFragment<ChatMainBinding, ChatMainViewModel>() {

    @Inject
    lateinit var searchArtiFeature: SearchArtiFeature

    private val homeViewModel by activityViewModels<HomeViewModel>()

    private val chatEventHolder by lazy { ChatEventHolder(homeViewModel) }

    private val chatAdapter by lazy {
        val delegates = AdapterDelegates(18)
        delegates.addEmojiDelegate(
            clazz = EmptyFriendItem::class,
            viewHolder = ChatNoFriendViewHolder.factory,
            eventHolder = chatEventHolder,
            binder = ChatNoFriendViewHolder.binder
        )
        delegates.addEmojiDelegate(
            clazz = ChatRoomItem::class,
            viewHolder = ChatRoomItemViewHolder.factory,
            eventHolder = chatEventHolder,
            binder = ChatRoomItemViewHolder.binder
        )
        ChatAdapter(delegates)
    }
    private val viewModel: ChatMainViewModel by viewModels()
    override fun getViewModel() = viewModel

    // Inflates the layout and fails with the resource name of the first missing required view.
    override fun inflateBinding(): ChatMainBinding {
        val view = layoutInflater.inflate(2131558465, null, false)
        // Tracks which required view was checked last, so the exception names the one that was not
        // found.
        var missingId = 2131362494
        val recyclerView = ViewLookup.findChildViewById<RecyclerView>(view, 2131362494)
        if (recyclerView != null) {
            missingId = 2131362672
            if (ViewLookup.findChildViewById<TextView>(view, 2131362672) != null) {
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
            // super.observeState() still runs the base fragment's observers; run only changes the
            // receiver for chatState and uiEvents.
            super.observeState()
            chatState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    if (it is ChatMainStateContent) {
                        // Only content states reach the adapter; any other state leaves the last
                        // list on screen.
                        chatAdapter.differ.submitList(it.items, null)
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            uiEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    when (it) {
                        // Both casts assume this fragment sits in HomeActivity and the injected
                        // feature is SearchArtiFeatureImpl; otherwise they throw
                        // ClassCastException.
                        HomeUiEvent.ShowSearchArti -> (searchArtiFeature as SearchArtiFeatureImpl).show(activity as HomeActivity)
                        is HomeUiEvent.OpenChat -> {
                            val homeActivity = activity as HomeActivity
                            val intent = Intent(homeActivity, ChatActivity::class.java)
                            intent.putExtra("star_id", it.starId)
                            homeActivity.startActivity(intent)
                            // Replaces the default activity transition with these enter and exit
                            // animation resources.
                            homeActivity.overridePendingTransition(com.mimeza.fromm.fan.R.anim.anim_open_enter, com.mimeza.fromm.fan.R.anim.anim_profile_open_exit)
                        }
                        else -> Unit
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart in the fragment's scope, so each return to the screen logs one
        // page view.
        lifecycleScope.launch {
            // Suspends until a content state appears; if none arrives, nothing is logged.
            homeViewModel.chatState.first {
                it is ChatMainStateContent
            }.let {
                (it as ChatMainStateContent).apply {
                    sendEvent(
                        EventAction.VIEW_PAGE.toEventName("chatroom_list"),
                        JSONObject().apply {
                            put(
                                "chatroom_status",
                                if (items.any { it is EmptyFriendItem }) "no_friend" else "normal"
                            )
                            put("Time", entryTime)
                        }
                    )
                }
            }
        }
    }
}
