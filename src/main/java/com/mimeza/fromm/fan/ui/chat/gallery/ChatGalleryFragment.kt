/*
 * Shows a paged grid of chat media for the star chosen in the activity-shared ChatViewModel.
 * onCreate collects a media flow from this fragment's view model, caches it in that view model's
 * scope and submits each result to the adapter. k inflates and checks the layout, l wires the
 * grid, empty state and back button, and o turns view model events into navigation calls while the
 * view is at least started. The adapter and its holder are lazy and built from viewModel on first
 * use.
 */
package com.mimeza.fromm.fan.ui.chat.gallery

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.core.android.utils.extensions.setVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import com.microsoft.clarity.ki.h
import com.microsoft.clarity.ui.e
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatGalleryFragment : e<h, ChatGalleryViewModel>() {
    private val holder by lazy { com.microsoft.clarity.wi.a(viewModel) }
    private val adapter by lazy { com.microsoft.clarity.ui.a(holder) }

    private val viewModel: ChatGalleryViewModel by viewModels()

    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Inflates without a parent and looks up six views in a fixed order. All six must exist, but
     * only the root, toolbar, group and recycler view are passed to h. missingId moves forward
     * before each lookup, so if img_camera is absent the exception names img_camera.
     */
    override fun k(): h {
        val view = layoutInflater.inflate(R.layout.fragment_chat_gallery, null, false)
        // Remembers the view that is looked up, for the error below
        var missingId = R.id.action_bar
        val toolbar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
        if (toolbar != null) {
            missingId = R.id.empty_view
            val group = com.microsoft.clarity.r2.h.d(view, R.id.empty_view) as Group?
            if (group != null) {
                missingId = R.id.img_camera
                if ((com.microsoft.clarity.r2.h.d(view, R.id.img_camera) as ShapeableImageView?) != null) {
                    missingId = R.id.rv_chat_gallery
                    val recyclerView = com.microsoft.clarity.r2.h.d(view, R.id.rv_chat_gallery) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tv_content
                        if ((com.microsoft.clarity.r2.h.d(view, R.id.tv_content) as TextView?) != null) {
                            missingId = R.id.tv_title
                            if ((com.microsoft.clarity.r2.h.d(view, R.id.tv_title) as TextView?) != null) {
                                return h(view as ConstraintLayout, toolbar, group, recyclerView)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package-qualified name of that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun l() {
        with(a_2!! as h) {
            // After every load-state change, group c is shown only while the adapter holds zero
            // items: with 0 items it shows, with 5 it hides.
            val loadStateListener: (CombinedLoadStates) -> Unit = { c.setVisible(adapter.itemCount == DEFAULT_INDEX) }
            adapter.addLoadStateListener(loadStateListener)
            // The adapter is a fragment field and outlives each view, so the listener, which holds
            // this view's group, is removed when the view lifecycle is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) adapter.removeLoadStateListener(loadStateListener)
            })

            d.adapter = adapter

            a.resources.configuration.run {
                d.run {
                    // Uses the width in dp: 600 gives 4 columns, while 500 or less gives 3. The
                    // same count goes to both the layout manager and the decoration so their
                    // spacing matches.
                    val gridCount = if (screenWidthDp > 500) 4 else 3

                    layoutManager =
                        GridLayoutManager(
                            requireContext(),
                            gridCount
                        )

                    addItemDecoration(
                        com.microsoft.clarity.ug.a(
                            gridCount
                        )
                    )
                }
            }

            // The click only informs the view model; any navigation happens when its event reaches
            // o.
            b.setBackClickListener { viewModel.backButtonClicked() }
        }
    }

    override fun o() {
        with(viewModel) {
            super.o()

            // Events are handled only while the view is at least STARTED and stop with the view's
            // lifecycle scope.
            events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        // The a event calls v0 with this fragment. A b event wraps its a_2 with
                        // true, into ui.b when ui.c.a.a_2 is 6 and into hj.b otherwise, and passes
                        // the result to u0. All other events are ignored.
                        com.microsoft.clarity.vi.a -> com.microsoft.clarity.xn.d.v0(this@ChatGalleryFragment)
                        is com.microsoft.clarity.vi.b -> {
                            com.microsoft.clarity.xn.d.u0(
                                this@ChatGalleryFragment,
                                when (com.microsoft.clarity.ui.c.a.a_2) {
                                    6 -> com.microsoft.clarity.ui.b(
                                        true,
                                        event.a_2
                                    )
                                    else -> com.microsoft.clarity.hj.b(
                                        true,
                                        event.a_2
                                    )
                                }
                            )
                        }
                        else -> {}
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun m() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs from onCreate, before any view exists, so one collection feeds the adapter across
        // view recreations. starId is read once here, so a later change does not reload the media.
        lifecycleScope.launch {
            viewModel.run {
                val mediaFlow = getMediaUseCase.a(com.microsoft.clarity.ii.d0(chatViewModel.starId))
                com.microsoft.clarity.hh.f(mediaFlow, this, 24)
                    .cachedIn(viewModelScope)
                    .collectLatest(adapter::submitData)
            }
        }
    }

    override fun n() {
        // Creates the shared chat view model
        chatViewModel
    }

    override fun p(): ChatGalleryViewModel = viewModel

    companion object {
        /**
         * Used as the item count that means the gallery is empty.
         */
        const val DEFAULT_INDEX = 0
    }
}
