package com.mimeza.fromm.fan.ui.ticket.benefit

import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.ui.ticket.benefit.holder.TicketBenefitContentHolder
import com.mimeza.fromm.fan.ui.ticket.benefit.holder.TicketBenefitHeaderHolder
import com.microsoft.clarity.ki.w
import com.microsoft.clarity.qi.b2
import com.microsoft.clarity.qi.c2
import com.microsoft.clarity.qi.d2
import com.microsoft.clarity.rl.a
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Views are looked up in k() and wired in l(); the benefit list is supplied in m() and rendered in
 * o().
 */
class TicketBenefitFragment :
    a<w, TicketBenefitViewModel>() {

    private val ticketViewModel by activityViewModels<TicketViewModel>()

    private val benefitViewModel by viewModels<TicketBenefitViewModel>()

    // Resolves the view model before the holder action is created.
    private val holderAction by lazy {
        benefitViewModel.run { com.microsoft.clarity.sl.a() }
    }

    private val adapter by lazy {
        val builder = com.microsoft.clarity.rg.a()
        val headerHolder: com.microsoft.clarity.pl.b = TicketBenefitHeaderHolder
        // Items of class c2 are bound by the header holder and b2 items by the content holder;
        // both share one holderAction.
        builder.a(c2::class, headerHolder.c(), holderAction, headerHolder.b())
        val contentHolder: com.microsoft.clarity.pl.b = TicketBenefitContentHolder
        builder.a(b2::class, contentHolder.c(), holderAction, contentHolder.b())
        com.microsoft.clarity.rg.c(builder)
    }

    override fun k(): w {
        // A null parent with attachToRoot false returns the inflated root itself, which must be a
        // LinearLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.fragment_ticket_benefit, null, false)
        // missingId always names the lookup that failed: if the toolbar is found but the recycler
        // is not, the message names recycler_benefit.
        var missingId = R.id.action_bar
        val toolbar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
        if (toolbar != null) {
            missingId = R.id.recycler_benefit
            val recycler = com.microsoft.clarity.r2.h.d(view, R.id.recycler_benefit) as RecyclerView?
            if (recycler != null) {
                return w(view as LinearLayout, toolbar, recycler)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun l() {
        val binding = a!! as w
        binding.b.setActionButton(R.drawable.icons_close) {
            com.microsoft.clarity.xn.d.v0(this)
        }
        // The lazy adapter is created once per fragment, so a recreated view gets the same adapter
        // and its items.
        binding.c.adapter = adapter
    }

    override fun m() {
        // List order is display order: the header, then the message, media and dday rows.
        benefitViewModel.load(
            mutableListOf<d2>().apply {
                add(
                    c2(
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_header_title),
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_header_description)
                    )
                )
                add(
                    b2(
                        R.drawable.icons_message,
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_content_title1),
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_description_title1)
                    )
                )
                add(
                    b2(
                        R.drawable.icons_media,
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_content_title2),
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_description_title2)
                    )
                )
                add(
                    b2(
                        R.drawable.icons_dday,
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_content_title3),
                        com.microsoft.clarity.bh.a(R.string.ticket_benefit_description_title3)
                    )
                )
            }
        )
    }

    override fun n() {
        ticketViewModel.apply {
        }
    }

    override fun o() {
        benefitViewModel.apply {
            super.o()
            // Collection pauses when the view drops below STARTED and stops when the view is
            // destroyed; on restart the StateFlow re-delivers its latest state.
            benefitStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    when (state) {
                        is com.microsoft.clarity.tl.a -> adapter.g(state.a)
                        else -> {}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the screen logs the page view again.
        com.microsoft.clarity.xn.d.O0(
            this,
            EventAction.VIEW_PAGE.getPageEventAction("ticket_benefits_guide"),
            null
        )
    }

    override fun p(): TicketBenefitViewModel = benefitViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
