/*
 * Shows a list of selectable items with a save button and a toolbar down action, all backed by one
 * activity-scoped view model. initData asks the view model to load, and observeState then collects
 * its state and event flows while the view is at least STARTED. Each state's items go to a
 * ChatAdapter that picks a view holder by the item's class, and its canSave flag enables or
 * disables the save button. Save and down clicks go to the view model, and a NavigateBackEvent
 * pops this screen.
 */
package com.mimeza.fromm.fan.ui.detail.selectgoodbye

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.ContentViewHolder
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.FooterViewHolder
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.HeaderViewHolder
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder.MessageViewHolder
import com.mimeza.fromm.fan.databinding.DetailSelectGoodbyeBinding as g
import com.mimeza.fromm.fan.model.SelectGoodbye
import event.HolderEvent
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import nicknameevent.NavigateBackEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectGoodbyeFragment : BaseViewBindingFragment<g, SelectGoodbyeViewModel>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * The view model comes from the activity's default factory. The getter is renamed so it does
     * not take the JVM name getViewModel, which the override below already uses.
     */
    @get:JvmName("selectGoodbyeViewModel") private val viewModel: SelectGoodbyeViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Lazy, so the view model is reached only on first use. All four delegates share this one
     * handler.
     */
    private val eventHandler by lazy { HolderEvent(p()) }

    /**
     * Each registration maps one SelectGoodbye item class to its own view holder factory and diff
     * callback. A new item type needs its own add call here.
     */
    private val adapter by lazy {
        AdapterDelegates(4).apply {
            add(
                SelectGoodbye.FriendHeader::class,
                ContentViewHolder.factory, eventHandler, ContentViewHolder.diffCallback,
            )
            add(
                SelectGoodbye.SelectedHeader::class,
                HeaderViewHolder.factory, eventHandler, HeaderViewHolder.diffCallback,
            )
            add(
                SelectGoodbye.Selected::class,
                FooterViewHolder.factory, eventHandler, FooterViewHolder.diffCallback,
            )
            add(
                SelectGoodbye.Friend::class,
                MessageViewHolder.factory, eventHandler, MessageViewHolder.diffCallback,
            )
        }.let { ChatAdapter(it) }
    }

    // Inflates the layout and binds the required views, failing on the first missing one
    override fun inflateBinding(): g {
        val view = layoutInflater.inflate(R.layout.detail_select_goodbye, null, false)
        // Holds the id currently being looked up, so the exception names the first view that was
        // not found. It moves to the next id only after the previous view was found.
        var missingId = R.id.action_bar
        val actionBar = ViewBindings.findChildViewById<View>(view, R.id.action_bar) as ActionToolbar?
        if (actionBar != null) {
            missingId = R.id.btn_save
            val btnSave = ViewBindings.findChildViewById<View>(view, R.id.btn_save) as DefaultButton?
            if (btnSave != null) {
                missingId = R.id.rv_content
                val rvContent = ViewBindings.findChildViewById<View>(view, R.id.rv_content) as RecyclerView?
                if (rvContent != null) {
                    // Casts the inflated root to ConstraintLayout, so the layout's root must be of
                    // that type.
                    return g(view as ConstraintLayout, actionBar, btnSave, rvContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        with(binding) {
            // The adapter is attached in initView, which lets state collected later fill it.
            rvContent.adapter = adapter

            btnSave.run {
                setOnClickListener { p().onClickSave() }
            }

            actionBar.run {
                setDownClickListener {
                    p().onClickDown()
                }
            }
        }
    }

    override fun initData() {
        p().load()
    }

    override fun observeState() {
        val model = p()
        super.observeState()
        // flowWithLifecycle stops collecting below STARTED and resumes when the view starts again.
        // launchIn on the view lifecycle scope cancels the collection when the view is destroyed.
        model.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            when (it) {
                is ObservableSelectGoodbyeState -> {
                    // submitList compares old and new items with the per-type diff callbacks.
                    adapter.submitList(it.items)
                    binding.btnSave.isEnabled = it.canSave
                }
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Events are handled only while the view is STARTED, just like state.
        model.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            when (it) {
                is NavigateBackEvent -> findNavController().navigateUp()
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun getViewModel(): SelectGoodbyeViewModel = viewModel
    private fun p(): SelectGoodbyeViewModel = viewModel
}
