/*
 * Displays a fixed guide of ticket benefits: initData builds one header and three content items
 * and passes them to TicketBenefitViewModel.load, which replaces the view model's state.
 * observeState collects that state for the view lifecycle and submits each Content list to a
 * ChatAdapter, whose delegates route header and content items to their own holders.
 */
package com.mimeza.fromm.fan.ui.ticket.benefit

import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.databinding.TicketBenefitBinding
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.ui.ticket.benefit.holder.TicketBenefitContentViewHolder
import com.mimeza.fromm.fan.ui.ticket.benefit.holder.TicketBenefitHeaderViewHolder
import event.HolderEvent
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import ui.text.ResourceText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Views are looked up in inflateBinding() and wired in initView(); the benefit list is supplied in
 * initData() and rendered in observeState().
 */
class TicketBenefitFragment :
    BaseViewBindingFragment<TicketBenefitBinding, TicketBenefitViewModel>() {

    private val ticketViewModel by activityViewModels<TicketViewModel>()

    /**
     * Scoped to this fragment; it is also the view model returned by getViewModel and the one that
     * logs the page view.
     */
    private val benefitViewModel by viewModels<TicketBenefitViewModel>()

    // Resolves the view model before the holder action is created.
    private val holderAction by lazy {
        benefitViewModel.run { HolderEvent(this) }
    }

    /**
     * Built lazily on first access in initView and reused afterwards, so observeState submits
     * lists to the same adapter that is attached to the RecyclerView.
     */
    private val adapter by lazy {
        val builder = AdapterDelegates()
        val headerHolder = TicketBenefitHeaderViewHolder
        // Header items are bound by the header holder and content items by the content holder;
        // both share one holderAction.
        builder.add(TicketBenefitHeaderItem::class, headerHolder.factory, holderAction, headerHolder.diffCallback)
        val contentHolder = TicketBenefitContentViewHolder
        builder.add(TicketBenefitContentItem::class, contentHolder.factory, holderAction, contentHolder.diffCallback)
        ChatAdapter(builder)
    }

    override fun inflateBinding(): TicketBenefitBinding {
        val view = layoutInflater.inflate(R.layout.fragment_ticket_benefit, null, false)
        // missingId names the view being looked up; it moves to the recycler ID only after the
        // toolbar is found, so the thrown exception reports the first required view that is
        // absent.
        var missingId = R.id.action_bar
        val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
        if (toolbar != null) {
            missingId = R.id.recycler_benefit
            val recycler = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_benefit)
            if (recycler != null) {
                // The root is cast to LinearLayout, so a layout whose root is another type fails
                // here with a ClassCastException.
                return TicketBenefitBinding(view as LinearLayout, toolbar, recycler)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // The close icon pops this destination off the navigation back stack.
        binding.toolbar.setIconClickListener(R.drawable.icons_close) {
            findNavController().navigateUp()
        }
        binding.recyclerBenefit.adapter = adapter
    }

    override fun initData() {
        // List order is display order: the header sits at position 0 and the three content rows
        // follow, each pairing an icon with a title and a description resource.
        benefitViewModel.load(
            mutableListOf<TicketBenefitItem>().apply {
                add(
                    TicketBenefitHeaderItem(
                        ResourceText(R.string.ticket_benefit_header_title),
                        ResourceText(R.string.ticket_benefit_header_description)
                    )
                )
                add(
                    TicketBenefitContentItem(
                        R.drawable.icons_message,
                        ResourceText(R.string.ticket_benefit_content_title1),
                        ResourceText(R.string.ticket_benefit_description_title1)
                    )
                )
                add(
                    TicketBenefitContentItem(
                        R.drawable.icons_media,
                        ResourceText(R.string.ticket_benefit_content_title2),
                        ResourceText(R.string.ticket_benefit_description_title2)
                    )
                )
                add(
                    TicketBenefitContentItem(
                        R.drawable.icons_dday,
                        ResourceText(R.string.ticket_benefit_content_title3),
                        ResourceText(R.string.ticket_benefit_description_title3)
                    )
                )
            }
        )
    }

    override fun observeData() {
        ticketViewModel.apply {
        }
    }

    override fun observeState() {
        benefitViewModel.apply {
            // Inside apply, super still refers to the fragment's superclass, so the base
            // observation runs before this screen's own collector starts.
            super.observeState()
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // restarts on return; since a StateFlow replays its latest value, the current list is
            // resubmitted each time.
            benefitStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    when (state) {
                        is TicketBenefitState.Content -> adapter.submitList(state.items)
                        else -> {}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen logs the page view again.
        benefitViewModel.logEvent(
            EventAction.VIEW_PAGE.toEventName("ticket_benefits_guide"),
            null
        )
    }

    override fun getViewModel(): BaseViewModel = benefitViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
