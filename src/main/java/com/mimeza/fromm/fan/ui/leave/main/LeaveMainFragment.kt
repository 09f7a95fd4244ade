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
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.leave.LeaveViewModel
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveAgreeHolder
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveButtonHolder
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveHeaderHolder
import com.mimeza.fromm.fan.ui.leave.main.holder.LeaveNoticeHolder
import com.microsoft.clarity.ki.o
import com.microsoft.clarity.mk.a
import com.microsoft.clarity.ok.b
import com.microsoft.clarity.qi.a1
import com.microsoft.clarity.qi.b1
import com.microsoft.clarity.qi.c1
import com.microsoft.clarity.qi.z0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LeaveMainFragment : a<o, LeaveMainViewHolder>() {

    private val leaveViewModel: LeaveViewModel by activityViewModels()
    private val holderViewModel: LeaveMainViewHolder by viewModels()
    private val holderEvent by lazy { b(holderViewModel) }
    /**
     * Lazy, so one adapter instance is kept per fragment and reattached when the view is
     * recreated.
     */
    private val adapter by lazy {
        val builder = com.microsoft.clarity.rg.a()
        builder.a(a1::class, LeaveHeaderHolder.b(), holderEvent, LeaveHeaderHolder.a())
        builder.a(z0::class, LeaveNoticeHolder.b(), holderEvent, LeaveNoticeHolder.a())
        builder.a(b1::class, LeaveAgreeHolder.b(), holderEvent, LeaveAgreeHolder.a())
        builder.a(c1::class, LeaveButtonHolder.b(), holderEvent, LeaveButtonHolder.a())
        com.microsoft.clarity.rg.c(builder)
    }

    override fun k(): com.microsoft.clarity.w5.a {
        // Inflated without a parent, so root layout params are not resolved against a container.
        val view = layoutInflater.inflate(R.layout.fragment_leave_main, null, false)
        val actionBar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.action_bar)}")
        val recyclerLeave = com.microsoft.clarity.r2.h.d(view, R.id.recycler_leave) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_leave)}")
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return o(view as LinearLayout, actionBar, recyclerLeave)
    }

    override fun l() = this.a!!.run {
        b.setBackClickListener {
            // No-op when the fragment is no longer attached.
            activity?.finish()
        }
        c.adapter = adapter
    }

    override fun m() {
        holderViewModel.load()
    }

    override fun n() {
        // Creates the activity-scoped view model together with this screen.
        leaveViewModel
    }

    override fun o() = holderViewModel.run {
        super.o()

        // Collecting on the view lifecycle in STARTED pauses collection while the view is stopped,
        // resumes it on restart, and cancels it when the view is destroyed, so no emission reaches
        // a dead view.
        items.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is com.microsoft.clarity.pk.a -> {
                        // Only com.microsoft.clarity.pk.a emissions update the adapter; others are
                        // ignored.
                        adapter.g(it.a)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        leaveClickFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    com.microsoft.clarity.nk.c -> {
                        // A new dialog is built on every emission; if context is null the texts
                        // fall back to empty.
                        DefaultDialogBuilder(
                            DefaultDialog()
                                .apply {
                                    dialogTag = "LeaveDialog"
                                }
                        )
                            .setAppeal(context?.getString(R.string.leave_confirm_dialog_title) ?: "")
                            .setCancelText(context?.getString(R.string.btn_cancel) ?: "")
                            .setCancelListener {
                                it.k()
                            }
                            .setCheckText(context?.getString(R.string.leave_button) ?: "")
                            .setCheckListener {
                                // leaveFromm is called before k() on the dialog, so the leave
                                // request starts first.
                                leaveFromm()
                                it.k()
                            }
                            .show(parentFragmentManager)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        messageFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    when (it) {
                        com.microsoft.clarity.nk.a -> {
                            // requireActivity throws if the fragment is detached, and the cast
                            // fails unless the application class is FanApplication.
                            val app = requireActivity().application as FanApplication
                            app.onLogout()
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Without this, run would return the Job from the last launchIn instead of Unit.
        Unit
    }

    override fun p(): BaseViewModel {
        return holderViewModel
    }
}
