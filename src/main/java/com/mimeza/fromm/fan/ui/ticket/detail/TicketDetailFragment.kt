package com.mimeza.fromm.fan.ui.ticket.detail

import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.TicketDetail
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.ui.ticket.detail.holder.TicketFooterHolder
import com.mimeza.fromm.fan.ui.ticket.detail.holder.TicketInfoHolder
import com.mimeza.fromm.fan.ui.ticket.detail.holder.TicketItemHolder
import com.mimeza.fromm.fan.utils.BuildEnv.BuildFlavor
import com.microsoft.clarity.ki.x
import com.microsoft.clarity.qi.e2
import com.microsoft.clarity.qi.f2
import com.microsoft.clarity.qi.g2
import com.microsoft.clarity.x7.l
import com.microsoft.clarity.xl.a
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zl.d
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shows one ticket's detail as a list above a web page, and turns view-model events into
 * navigation, dialogs, billing flows and analytics.
 */
class TicketDetailFragment : a<x, TicketDetailViewModel>() {
    companion object {
        fun sendPurchaseEvent(
            fragment: TicketDetailFragment,
            ticketDetailModel: l,
            purchaseTypeName: String
        ) {
            // The event is dropped without notice unless the UI state is the list state and holds
            // at least one e2 row. The first e2 row is used whatever its type.
            val adapterList = fragment.viewModel.uiState.value as? com.microsoft.clarity.am.a
                ?: return
            val usingItem = adapterList.a_2.filterIsInstance<e2>().firstOrNull()
                ?: return
            JSONObject().apply {
                put("market", "playstore")
                put("purchase_type", purchaseTypeName)
                put("currency", usingItem.priceCurrencyCode)
                put("items", JSONArray().apply {
                    put(JSONObject().apply {
                        put("goods_id", usingItem.id)
                        put("goods_name", ticketDetailModel.c)
                        // A purchase always reports exactly one item.
                        put("amount", 1)
                        put("price", usingItem.getNumericPrice())
                    })
                })
            }.also {
                com.microsoft.clarity.xn.d.O0(fragment, EventAction.VIEW_PAGE.withName("app_market_payment"), it)
            }
        }
    }

    private val viewModel: TicketDetailViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val actionHandler: d by lazy { d(p()) }
    private val navArgs: b by navArgs()
    /**
     * Each row class is bound to its own holder, and all three share actionHandler. Being lazy,
     * the adapter and handler are created on first use, not at construction.
     */
    private val adapter: com.microsoft.clarity.rg.c by lazy {
        val builder = com.microsoft.clarity.rg.a()
        builder.a(e2::class, TicketItemHolder.c(), actionHandler, TicketItemHolder.b())
        builder.a(f2::class, TicketInfoHolder.c(), actionHandler, TicketInfoHolder.b())
        builder.a(g2::class, TicketFooterHolder.c(), actionHandler, TicketFooterHolder.b())
        com.microsoft.clarity.rg.c(builder)
    }

    override fun k(): x {
        val view = layoutInflater.inflate(R.layout.fragment_ticket_detail, null, false)
        // missingId always holds the view being looked up, so the exception names the first
        // required view that is absent. For example, if the recycler is missing, the message names
        // recycler_ticket.
        var missingId = R.id.action_bar
        val toolbar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
        if (toolbar != null) {
            missingId = R.id.recycler_ticket
            val recyclerTicket = com.microsoft.clarity.r2.h.d(view, R.id.recycler_ticket) as RecyclerView?
            if (recyclerTicket != null) {
                missingId = R.id.webView
                val webView = com.microsoft.clarity.r2.h.d(view, R.id.webView) as WebView?
                if (webView != null) {
                    return x(view as LinearLayout, toolbar, recyclerTicket, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun l() {
        val binding = a_2!! as x
        binding.apply {
            // Back is ignored while canGoBack is false, which the isProcessing collector sets
            // during processing.
            binding.b.setBackClickListener {
                if (ticketViewModel.canGoBack) {
                    com.microsoft.clarity.xn.d.v0(this@TicketDetailFragment)
                }
            }
            binding.c.adapter = adapter
            binding.d.apply {
                webViewClient = WebViewClient()
                with(settings) {
                    setLoadWithOverviewMode(true)
                    setUseWideViewPort(true)
                    cacheMode = WebSettings.LOAD_DEFAULT
                    // This replaces the whole default user agent with the app tag, OS release and
                    // device model.
                    userAgentString =
                        "Fromm(fan-1.17.0;android;${Build.VERSION.RELEASE};${Build.MODEL})"
                }

                val language = com.microsoft.clarity.ra.d.y()
                val darkMode = if (com.microsoft.clarity.ra.d.E(this@TicketDetailFragment)) "dark" else "light"
                // Every flavor other than PRODUCTION loads the dev page.
                val baseUrl = when (com.microsoft.clarity.hm.a.a_2) {
                    BuildFlavor.PRODUCTION -> "https://pages.vendor.example/purchase"
                    else -> "https://dev-pages.vendor.example/purchase"
                }

                // With language L and dark theme on, this loads <baseUrl>/L/dark/index.html.
                loadUrl("$baseUrl/$language/$darkMode/index.html")
            }

            // Both agreement results retry procBuy with the stored ticketDto. Only the flag
            // differs: false here, true for BFFOnlyArtiInfoFragment. A missing or false isAgreed
            // does nothing.
            setFragmentResultListener("TicketAgreeFragment") { _, bundle ->
                if (bundle.getBoolean("isAgreed", false)) {
                    viewModel.procBuy(viewModel.ticketDto, false)
                }
            }

            setFragmentResultListener("BFFOnlyArtiInfoFragment") { _, bundle ->
                if (bundle.getBoolean("isAgreed", false)) {
                    viewModel.procBuy(viewModel.ticketDto, true)
                }
            }
        }
    }

    override fun m() {

    }

    override fun n() {
        // Every tickets emission rebuilds the list from the nav args. Collection pauses below
        // STARTED and resumes on return.
        ticketViewModel.tickets.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { tickets ->
                viewModel.setData(navArgs, tickets)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun o() {
        super.o()
        // Each collector below runs only while the view is at least STARTED and ends with the view
        // lifecycle.
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is com.microsoft.clarity.am.a -> {
                        // Only the list state replaces the rows. Other states keep the rows
                        // already shown.
                        adapter.g(state.a_2)
                    }

                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.purchaseEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    com.microsoft.clarity.yl.g.a -> {
                        val bundle = Bundle()
                        val navController = findNavController()
                        // Navigate only when the current destination knows the action
                        if (navController.currentDestination?.getAction(R.id.action_to_agree) != null) {
                            navController.navigate(R.id.action_to_agree, bundle, null)
                        }
                    }
                    is com.microsoft.clarity.yl.h -> {
                        com.microsoft.clarity.xn.d.O0(
                            this,
                            EventAction.VIEW_PAGE.withName("downgrade_confirmation"),
                            null
                        )
                        val content = context?.getString(R.string.ticket_change_popup_content) ?: ""
                        val dateText = com.microsoft.clarity.uf.h.B0(context, state.a_2.g)
                        // The string takes three arguments in this order: the current ticket's c,
                        // the target's f, and the formatted date. Without a context the body is
                        // empty.
                        val body = content.format(state.a_2.c, state.b.f, dateText)
                        DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "ChangeTicketDialog" })
                            .apply {
                                dialog.title = context?.getString(R.string.ticket_change_popup_title) ?: ""
                                dialog.body = body
                                leftButton(context?.getString(R.string.btn_cancel) ?: "")
                                rightButton(context?.getString(R.string.btn_change) ?: "")
                                leftButtonClick { it.k() }
                                // Confirming dismisses first, then starts the downgrade. Cancel
                                // only dismisses.
                                dialog.rightButtonClickListener = {
                                    it.k()
                                    viewModel.onDowngradeConfirmClick(
                                        usingTicket = state.a_2,
                                        willBuy = state.b
                                    )
                                }
                                dialog.show(parentFragmentManager)
                            }

                    }
                    com.microsoft.clarity.yl.g.b -> {
                        val bundle = Bundle()
                        val navController = findNavController()
                        // This uses the same guard as above. navigate throws when the current
                        // destination has no such action, for example after the screen has already
                        // moved on.
                        if (navController.currentDestination?.getAction(R.id.action_to_goodbye_info) != null) {
                            navController.navigate(R.id.action_to_goodbye_info, bundle, null)
                        }
                    }
                    com.microsoft.clarity.yl.g.c -> {
                        DefaultDialogBuilder(DefaultDialog().apply { dialogTag = "PurchaseForbiddenDialog" })
                            .apply {
                                dialog.title = context?.getString(R.string.ticket_purchase_forbidden_title) ?: ""
                                dialog.body = context?.getString(R.string.ticket_purchase_forbidden_content) ?: ""
                                rightButton(context?.getString(R.string.btn_ok) ?: "")
                                rightButtonClick { it.k() }
                                dialog.show(parentFragmentManager)
                            }
                    }
                    else -> {}
                }

            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.navigationEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is com.microsoft.clarity.yl.e -> {
                        com.microsoft.clarity.xn.d.u0(
                            this,
                            com.microsoft.clarity.xl.c(state.a_2, state.b, state.c)
                        )
                    }

                    com.microsoft.clarity.yl.d.a -> {
                        com.microsoft.clarity.xn.d.u0(
                            this,
                            com.microsoft.clarity.z4.a(R.id.action_to_bff_only_arti_info)
                        )
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.billingEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is com.microsoft.clarity.yl.a -> {
                        // Without i, no billing flow starts and no event is sent. A new purchase
                        // passes an empty value and false where a change passes the old ticket's
                        // data.
                        state.a_2.i?.let { ticketDetailModel ->
                            val activity = requireActivity()
                            viewModel.launchBillingFlow(
                                activity,
                                ticketDetailModel,
                                "",
                                false,
                                "purchase"
                            )

                            // The event fires as soon as the flow is launched, before any billing
                            // result exists.
                            sendPurchaseEvent(
                                fragment = this,
                                ticketDetailModel = ticketDetailModel,
                                purchaseTypeName = "purchase"
                            )
                        }
                    }

                    is com.microsoft.clarity.yl.b -> {
                        state.a_2.i?.let { ticketDetailModel ->
                            val activity = requireActivity()
                            viewModel.launchBillingFlow(
                                activity,
                                ticketDetailModel,
                                state.b.j,
                                state.c,
                                "change"
                            )
                            sendPurchaseEvent(
                                fragment = this,
                                ticketDetailModel = ticketDetailModel,
                                purchaseTypeName = "change"
                            )
                        }
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Back navigation stays blocked for as long as a purchase is processing.
        viewModel.isProcessing.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                ticketViewModel.canGoBack = !state
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()

        // This uses the fragment's scope, not the view's, and it runs on every start. first
        // suspends until a list state appears, so the event may be logged well after onStart
        // returns.
        lifecycleScope.launch {
            val adapterList = viewModel.uiState
                .first { it is com.microsoft.clarity.am.a } as com.microsoft.clarity.am.a
            // The event is logged only if some e2 row is not the ticket already in use.
            adapterList.a_2.filterIsInstance<e2>().firstOrNull {
                it.type != TicketDetail.TicketType.USING
            }?.let { usingItem ->
                JSONObject().apply {
                    // With usingTicketSlot 3 and slot 1, this is a downgrade. Equal slot values
                    // count as an upgrade.
                    val changeType = if (usingItem.usingTicketSlot > usingItem.slot) {
                        "downgrade"
                    } else {
                        "upgrade"
                    }
                    put("is_active_subscription_general", usingItem.hasUsingTicket)
                    put("change_type", changeType)
                    put("Time", b_3)
                }.also {
                    com.microsoft.clarity.xn.d.O0(
                        this@TicketDetailFragment,
                        EventAction.VIEW_PAGE.withName("ticket_detail"),
                        it
                    )
                }
            }
        }
    }

    override fun p(): TicketDetailViewModel = viewModel
}
