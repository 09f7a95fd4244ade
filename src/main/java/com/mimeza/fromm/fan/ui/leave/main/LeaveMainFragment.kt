/*
 * Shows the leave screen as a list and asks before leaving. It maps four item types to view
 * holders in one adapter, then loads content through holderViewModel. While the view is at least
 * STARTED, it collects three flows from that view model. The item flow fills the list. The click
 * flow opens a confirmation dialog whose positive button calls leaveFromm. The message flow ends
 * the session once the view model reports LeaveEvent.Left.
 */
package com.mimeza.fromm.fan.ui.leave.main

import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.FragmentLeaveMainBinding
import com.mimeza.fromm.fan.ui.leave.LeaveViewModel
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveInfoViewHolder
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveFooterViewHolder
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveHeaderViewHolder
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveStoreInfoViewHolder
import event.HolderEvent
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LeaveMainFragment : BaseViewBindingFragment<FragmentLeaveMainBinding, LeaveMainViewHolder>() {

    private val leaveViewModel: LeaveViewModel by activityViewModels()
    /**
     * Scoped to this fragment but built with the activity's default factory, so a separate
     * instance from any activity-level one.
     */
    private val holderViewModel: LeaveMainViewHolder by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Lazy so that holderViewModel is only resolved after the fragment is attached, when the
     * adapter is first used.
     */
    private val holderEvent by lazy { HolderEvent(holderViewModel) }
    /**
     * Each item class is bound to its holder factory and diff callback, and all holders share one
     * HolderEvent wired to holderViewModel.
     */
    private val adapter by lazy {
        val builder = AdapterDelegates()
        builder.add(LeaveHeaderItem::class, LeaveHeaderViewHolder.factory, holderEvent, LeaveHeaderViewHolder.diffCallback)
        builder.add(LeaveFooterItem::class, LeaveFooterViewHolder.factory, holderEvent, LeaveFooterViewHolder.diffCallback)
        builder.add(LeaveInfoItem::class, LeaveInfoViewHolder.factory, holderEvent, LeaveInfoViewHolder.diffCallback)
        builder.add(LeaveStoreInfoItem::class, LeaveStoreInfoViewHolder.factory, holderEvent, LeaveStoreInfoViewHolder.diffCallback)
        ChatAdapter(builder)
    }

    override fun inflateBinding(): FragmentLeaveMainBinding {
        // Inflated with no parent, so the root's layout params come from the layout file alone.
        val view = layoutInflater.inflate(R.layout.fragment_leave_main, null, false)
        // Each required child is looked up by id, and a missing one throws with the resource name
        // so the faulty layout is easy to spot.
        val actionBar = androidx.viewbinding.ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.action_bar)}")
        val recyclerLeave = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_leave)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_leave)}")
        // Casts the root to LinearLayout, so changing the root type in fragment_leave_main breaks
        // this cast.
        return FragmentLeaveMainBinding(view as LinearLayout, actionBar, recyclerLeave)
    }

    override fun initView() = binding.run {
        actionBar.setBackClickListener {
            // Safe-call: does nothing if the fragment is no longer attached to an activity.
            activity?.finish()
        }
        recyclerLeave.adapter = adapter
    }

    override fun initData() {
        holderViewModel.load()
    }

    override fun observeData() {
        // Creates the activity-scoped view model together with this screen.
        leaveViewModel
    }

    override fun observeState() = holderViewModel.run {
        // Keeps whatever observers the base class sets up before adding the ones below.
        super.observeState()

        // Collection pauses below STARTED and is cancelled with the view's lifecycle scope, so the
        // list is not updated after the view is destroyed.
        items.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is LeaveItems -> {
                        // Only LeaveItems emissions update the adapter; others are
                        // ignored.
                        adapter.submitList(it.items)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        leaveClickFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    LeaveEvent.ConfirmLeave -> {
                        // The tag identifies this dialog instance when it is shown on the fragment
                        // manager.
                        DefaultDialogBuilder(
                            DefaultDialog()
                                .apply {
                                    dialogTag = "LeaveDialog"
                                }
                        )
                            .apply { dialog.message = context?.getString(R.string.leave_confirm_dialog_title) ?: "" }
                            .apply { setCancelButton(context?.getString(R.string.btn_cancel) ?: "") }
                            .apply { setOnCancel {
                                it.dismiss()
                            } }
                            .apply { setPositiveButton(R.color.error_primary, context?.getString(R.string.leave_button) ?: "") }
                            .apply { setOnPositive {
                                // leaveFromm is called before dismiss() on the dialog, so the leave
                                // request starts first.
                                leaveFromm()
                                it.dismiss()
                            } }
                            .dialog.showSafely(parentFragmentManager)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        messageFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    when (it) {
                        LeaveEvent.Left -> {
                            // Throws if detached, and assumes the application class is
                            // FanApplication.
                            val app = requireActivity().application as FanApplication
                            // The session ends and sign-in opens on a new task.
                            app.handleNetworkConnectionErrorLogOut()
                            app.handleUnauthorizedExceptionLogout()
                        }
                        else -> {}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Makes run return Unit to match the override, since launchIn would otherwise be the last
        // expression and return a Job.
        Unit
    }

    /**
     * Hands holderViewModel to the base fragment as this screen's view model.
     */
    override fun getViewModel(): BaseViewModel {
        return holderViewModel
    }
}
