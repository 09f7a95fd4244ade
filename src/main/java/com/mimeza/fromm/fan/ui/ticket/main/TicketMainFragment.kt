/*
 * Shows the ticket list screen. Tickets from the activity-scoped TicketViewModel are copied into
 * this fragment's TicketMainViewModel, whose Loading or Content state switches between the loading
 * group and a recycler. The recycler's adapter maps header, product and in-use rows to their
 * holders, which report taps through HolderEvent back to that view model. Its events become
 * navigation carrying a type string, "product", "using" or "change", plus DTO strings. Each
 * onStart waits for the first Content state and logs a page view saying whether any in-use ticket
 * exists.
 */
package com.mimeza.fromm.fan.ui.ticket.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.TicketActivity
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.ui.ticket.main.holder.TicketMainHeaderViewHolder
import com.mimeza.fromm.fan.ui.ticket.main.holder.TicketProductViewHolder
import com.mimeza.fromm.fan.ui.ticket.main.holder.TicketUsingViewHolder
import com.mimeza.fromm.fan.ui.ticket.main.state.TicketMainState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import event.HolderEvent
import listdelegate.AdapterDelegates
import listadapter.ChatAdapter
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.databinding.TicketMainBinding
import com.mimeza.fromm.fan.ui.ticket.TicketNavigation
import com.mimeza.fromm.fan.ui.ticket.navigate
import ui.text.PlainText
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

class TicketMainFragment :
    BaseViewBindingFragment<TicketMainBinding, TicketMainViewModel>() {

    /**
     * Shared with the host activity; it is the source of the ticket list fed into this screen's
     * own view model.
     */
    private val ticketViewModel: TicketViewModel by activityViewModels()
    /**
     * Created on first use, so the view model is read only once a holder needs the event sink; all
     * three row types share this one instance.
     */
    private val holderAction by lazy { HolderEvent(viewModel) }
    /**
     * Each item class is registered with its holder factory and diff callback, so the adapter
     * picks a holder by the item's class; the registry is then wrapped in ChatAdapter. Being lazy
     * and held by the fragment, the same adapter is reused if the view is recreated.
     */
    private val adapter by lazy {
        AdapterDelegates().apply {
            add(
                TicketMainHeaderItem::class,
                TicketMainHeaderViewHolder.factory,
                holderAction,
                TicketMainHeaderViewHolder.diffCallback,
            )
            add(
                TicketProductItem::class,
                TicketProductViewHolder.factory,
                holderAction,
                TicketProductViewHolder.diffCallback,
            )
            add(
                TicketUsingItem::class,
                TicketUsingViewHolder.factory,
                holderAction,
                TicketUsingViewHolder.diffCallback,
            )
        }.run { ChatAdapter(this) }
    }
    /**
     * Scoped to this fragment, but built with the activity's default factory instead of the
     * fragment's.
     */
    private val viewModel: TicketMainViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    // Inflates the layout and binds the required child views.
    override fun inflateBinding(): TicketMainBinding {
        val view: View = layoutInflater.inflate(R.layout.fragment_ticket_main, null, false)
        // Tracks the ID being checked at each step so the exception names the first absent view;
        // for example, if the toolbar exists but group_loading does not, the message names
        // group_loading.
        var missingId = R.id.action_bar
        val toolbar = ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
        if (toolbar != null) {
            missingId = R.id.group_loading
            val groupLoading = ViewBindings.findChildViewById<Group>(view, R.id.group_loading)
            if (groupLoading != null) {
                missingId = R.id.layout_info
                // layout_info, lottie_view and tv_1 to tv_4 are only checked for presence; none of
                // them is passed into the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_info) != null) {
                    missingId = R.id.lottie_view
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view) != null) {
                        missingId = R.id.recycler_ticket
                        val recyclerTicket = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_ticket)
                        if (recyclerTicket != null) {
                            missingId = R.id.tv_1
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_1) != null) {
                                missingId = R.id.tv_2
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_2) != null) {
                                    missingId = R.id.tv_3
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_3) != null) {
                                        missingId = R.id.tv_4
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_4) != null) {
                                            // Assumes the layout root is a ConstraintLayout; the
                                            // cast throws if it is not.
                                            return TicketMainBinding(
                                                view as ConstraintLayout,
                                                toolbar,
                                                groupLoading,
                                                recyclerTicket,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // Falls back to an empty label when the fragment has no context; tapping the label opens
        // the benefit screen.
        binding.toolbar.setRightText(PlainText(this.context?.getString(R.string.btn_ticket_benefit) ?: "")) {
            navigate(ActionOnlyNavDirections(R.id.action_to_benefit))
        }
        binding.toolbar.setRightTextVisibility(true)
        // Finishes the host only when it is a TicketActivity; under any other host the tap does
        // nothing.
        binding.toolbar.setDownClickListener {
            (this.activity as? TicketActivity)?.finish()
        }
        binding.recyclerTicket.adapter = adapter
    }

    override fun initListener() {
    }

    override fun observeData() {
        // Collected only while the view is at least STARTED, so collection stops on stop and
        // resumes on the next start.
        ticketViewModel.ticketFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Empty emissions are skipped, so an empty list never replaces tickets already
                // passed to the view model.
                if (it.isNotEmpty()) viewModel.updateTickets(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        // Keeps whatever state handling the base class sets up before adding this screen's
        // collectors.
        super.observeState()
        viewModel.uiStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is TicketMainState.Content -> {
                        binding.recyclerTicket.setVisible(true)
                        binding.groupLoading.setVisible(false)
                        // The list is diffed against the previous one with the per-type diff
                        // callbacks, so only changed rows rebind.
                        adapter.submitList(state.items)
                    }
                    TicketMainState.Loading -> {
                        binding.recyclerTicket.setVisible(false)
                        binding.groupLoading.setVisible(true)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is TicketMainEvent.ProductEvent -> {
                        // Product rows carry only an ID; both DTO arguments are empty strings.
                        val action = TicketNavigation.directions(
                            ticketId = it.id,
                            type = "product",
                            ticketDto = "",
                            usingDto = "",
                        )
                        navigate(action)
                    }
                    is TicketMainEvent.UsingEvent -> {
                        val action = TicketNavigation.directions(
                            ticketId = it.id,
                            type = "using",
                            ticketDto = it.ticketDto,
                            usingDto = it.usingDto,
                        )
                        navigate(action)
                    }
                    is TicketMainEvent.ChangeEvent -> {
                        // Same arguments as the "using" case; only the type string differs.
                        val action = TicketNavigation.directions(
                            ticketId = it.id,
                            type = "change",
                            ticketDto = it.ticketDto,
                            usingDto = it.usingDto,
                        )
                        navigate(action)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Runs in the fragment's scope, not the view's, and suspends until a Content state
        // appears. A new coroutine starts on every onStart, so one page view is logged per start.
        // If Content never arrives, it stays suspended until the fragment is destroyed.
        lifecycleScope.launch {
            // The cast cannot fail because first only returns a state that passed the Content
            // check.
            val data = viewModel.uiStateFlow.first { it is TicketMainState.Content } as TicketMainState.Content
            // True when at least one row is an in-use ticket; a list of only header and product
            // rows gives false.
            val isActiveTicket = data.items.any { it is TicketUsingItem }
            viewModel.logEvent(
                EventAction.VIEW_PAGE.toEventName("ticket_list"),
                JSONObject().apply {
                    put("is_active_subscription_general", isActiveTicket)
                    put("Time", Date())
                }
            )
        }
    }

    /**
     * Hands the same fragment-scoped view model to the base class.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
