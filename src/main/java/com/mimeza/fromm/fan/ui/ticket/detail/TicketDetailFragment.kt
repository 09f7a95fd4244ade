/*
 * Shows a ticket detail screen made of a list of ticket rows and a web page below it, and drives
 * the purchase flow from that screen. Tickets from the activity-scoped TicketViewModel are passed
 * with the navigation arguments to TicketDetailViewModel, whose uiState fills the list. Its
 * events, navigationEvents and purchaseEvents flows open dialogs, move to other screens or start
 * billing. Results returned under the "TicketAgreeFragment" and "BFFOnlyArtiInfoFragment" keys
 * call procBuy again. While the view model reports processing, the shared canGoBack flag is
 * cleared, so the toolbar back button does nothing.
 */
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
import androidx.navigation.ActionOnlyNavDirections
import billing.Ticket
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.TicketDetailBinding
import com.mimeza.fromm.fan.model.TicketDetail
import com.mimeza.fromm.fan.utils.BuildEnv
import com.mimeza.fromm.core.url.Environment
import com.mimeza.fromm.fan.ui.ticket.TicketDetailFragmentArgs
import com.mimeza.fromm.fan.ui.ticket.TicketSuccessFragmentArgs
import com.mimeza.fromm.fan.ui.ticket.TicketViewModel
import com.mimeza.fromm.fan.ui.ticket.navigate
import com.mimeza.fromm.fan.ui.ticket.detail.holder.TicketDetailContentViewHolder
import com.mimeza.fromm.fan.ui.ticket.detail.holder.TicketDetailGoodbyeFriendViewHolder
import com.mimeza.fromm.fan.ui.ticket.detail.holder.TicketDetailGoodbyeHeaderViewHolder
import com.mimeza.fromm.common.ui.extension.navigateUp
import event.HolderEvent
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Binds the ticket list, web page and dialogs to TicketDetailViewModel, and hands purchase and
 * change requests on to its billing flow.
 */
class TicketDetailFragment : BaseViewBindingFragment<TicketDetailBinding, TicketDetailViewModel>() {
    companion object {
        /**
         * Builds the payment analytics payload right after a billing flow is launched. It reads
         * the fragment's current uiState, so it depends on the list having been loaded first.
         */
        fun sendPurchaseEvent(
            fragment: TicketDetailFragment,
            ticketDetailModel: Ticket,
            purchaseTypeName: String
        ) {
            // If the screen is not yet showing Content, nothing is logged and the call returns
            // quietly.
            val adapterList = fragment.viewModel.uiState.value as? TicketDetailState.Content
                ?: return
            // Currency, goods id and price come from the first TicketDetailItem row in the list.
            // goods_name comes from the ticket being bought. If there is no such row, nothing is
            // logged.
            val usingItem = adapterList.rows.filterIsInstance<TicketDetailItem>().firstOrNull()
                ?: return
            // The payload has a single item with amount 1, for example items=[{goods_id,
            // goods_name, amount:1, price}].
            JSONObject().apply {
                put("market", "playstore")
                put("purchase_type", purchaseTypeName)
                put("currency", usingItem.priceCurrencyCode)
                put("items", JSONArray().apply {
                    put(JSONObject().apply {
                        put("goods_id", usingItem.id)
                        put("goods_name", ticketDetailModel.productId)
                        put("amount", 1)
                        put("price", usingItem.getNumericPrice())
                    })
                })
            }.also {
                fragment.viewModel.logEvent(EventAction.VIEW_PAGE.toEventName("app_market_payment"), it)
            }
        }
    }

    /**
     * This is scoped to the fragment but built with the activity's default factory, so the
     * activity's factory must be able to create TicketDetailViewModel.
     */
    private val viewModel: TicketDetailViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    private val ticketViewModel: TicketViewModel by activityViewModels()
    /**
     * This is lazy, so getViewModel() is first called when the adapter is built, after the
     * fragment exists.
     */
    private val actionHandler: HolderEvent by lazy { HolderEvent(getViewModel()) }
    private val navArgs: TicketDetailFragmentArgs by navArgs()
    /**
     * Each of the three row classes is mapped to its holder factory and diff callback, and every
     * holder sends its clicks to actionHandler. The adapter is created once per fragment instance
     * and attached again in initView.
     */
    private val adapter: ChatAdapter by lazy {
        val builder = AdapterDelegates()
        builder.add(TicketDetailItem::class, TicketDetailContentViewHolder.factory, actionHandler, TicketDetailContentViewHolder.diffCallback)
        builder.add(TicketGoodbyeHeaderItem::class, TicketDetailGoodbyeHeaderViewHolder.factory, actionHandler, TicketDetailGoodbyeHeaderViewHolder.diffCallback)
        builder.add(TicketGoodbyeFriendItem::class, TicketDetailGoodbyeFriendViewHolder.factory, actionHandler, TicketDetailGoodbyeFriendViewHolder.diffCallback)
        ChatAdapter(builder)
    }

    /**
     * Inflates the layout and checks each required child in order: toolbar, list, then web view.
     * missingId is moved forward just before each lookup. If the toolbar is found but the list is
     * not, the exception names recycler_ticket.
     */
    override fun inflateBinding(): TicketDetailBinding {
        val view = layoutInflater.inflate(R.layout.fragment_ticket_detail, null, false)
        var missingId = R.id.action_bar
        val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
        if (toolbar != null) {
            missingId = R.id.recycler_ticket
            val recyclerTicket = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_ticket)
            if (recyclerTicket != null) {
                missingId = R.id.webView
                val webView = androidx.viewbinding.ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                if (webView != null) {
                    // The cast assumes the layout's root view is a LinearLayout.
                    return TicketDetailBinding(view as LinearLayout, toolbar, recyclerTicket, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        val binding = binding
        binding.apply {
            // The back press is ignored while canGoBack is false. The isProcessing observer below
            // sets it to false during processing.
            binding.actionBar.setBackClickListener {
                if (ticketViewModel.canGoBack) {
                    navigateUp()
                }
            }
            binding.recyclerTicket.adapter = adapter
            binding.webView.apply {
                // A plain WebViewClient keeps page navigation inside this WebView.
                webViewClient = WebViewClient()
                with(settings) {
                    setLoadWithOverviewMode(true)
                    setUseWideViewPort(true)
                    cacheMode = WebSettings.LOAD_DEFAULT
                    // Sends a custom user agent made of the app tag, the OS release and the device
                    // model.
                    userAgentString =
                        "Fromm(fan-1.17.0;android;${Build.VERSION.RELEASE};${Build.MODEL})"
                }

                val language = Locale.getDefault().language
                // The night-mode bits of uiMode choose the "dark" or "light" page.
                val darkMode = if ((resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
                // Only the PRODUCTION environment uses the production host. Every other
                // environment uses the dev host.
                val baseUrl = when (BuildEnv.current) {
                    Environment.PRODUCTION -> "https://pages.vendor.example/purchase"
                    else -> "https://dev-pages.vendor.example/purchase"
                }

                // For the language "en" in night mode, this loads "<baseUrl>/en/dark/index.html".
                loadUrl("$baseUrl/$language/$darkMode/index.html")
            }

            // The result from the agree screen calls procBuy with false, but only when isAgreed is
            // true. A missing key counts as not agreed.
            setFragmentResultListener("TicketAgreeFragment") { _, bundle ->
                if (bundle.getBoolean("isAgreed", false)) {
                    viewModel.procBuy(viewModel.ticketDto, false)
                }
            }

            // The same call, but with true, follows the screen opened by
            // TicketDetailNavigation.BffOnlyInfo.
            setFragmentResultListener("BFFOnlyArtiInfoFragment") { _, bundle ->
                if (bundle.getBoolean("isAgreed", false)) {
                    viewModel.procBuy(viewModel.ticketDto, true)
                }
            }
        }
    }

    override fun initListener() {

    }

    override fun observeData() {
        // Each emission of tickets while the view is STARTED calls setData again with the same
        // navigation arguments, so the rows are rebuilt whenever the ticket list changes.
        ticketViewModel.tickets.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { tickets ->
                viewModel.setData(navArgs, tickets)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun observeState() {
        super.observeState()
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is TicketDetailState.Content -> {
                        // Only Content states update the list. Every other state leaves the
                        // current rows on screen.
                        adapter.submitList(state.rows)
                    }

                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    TicketDetailEvent.ShowAgree -> {
                        val bundle = Bundle()
                        val navController = findNavController()
                        // Navigate only when the current destination knows the action
                        if (navController.currentDestination?.getAction(R.id.action_to_agree) != null) {
                            navController.navigate(R.id.action_to_agree, bundle, null)
                        }
                    }
                    is TicketDetailEvent.ChangeConfirm -> {
                        // Records that the downgrade confirmation screen was viewed before the
                        // dialog is shown.
                        viewModel.logEvent(
                            EventAction.VIEW_PAGE.toEventName("downgrade_confirmation"),
                            null
                        )
                        val content = context?.getString(R.string.ticket_change_popup_content) ?: ""
                        // The end date of the ticket in use is formatted in the default locale's
                        // date style.
                        val dateText = java.text.DateFormat.getDateInstance().format(state.usingTicket.endAt)
                        // The string resource is filled in order with the current ticket's title,
                        // the new ticket's title and the end date.
                        val body = content.format(state.usingTicket.ticket.title, state.willBuy.title, dateText)
                        val context = this@TicketDetailFragment.context
                        val fragmentManager = parentFragmentManager
                        DefaultDialog().apply { dialogTag = "ChangeTicketDialog" }
                            .apply {
                                message = (context?.getString(R.string.ticket_change_popup_title) ?: "") + "\n" + body
                                // Only the button label is replaced. The second value of each pair
                                // is kept from the dialog's default.
                                cancelButton = (context?.getString(R.string.btn_cancel) ?: "") to cancelButton.second
                                confirmButton = (context?.getString(R.string.btn_change) ?: "") to confirmButton.second
                                onClickCancel = { it.dismiss() }
                                // On confirm, the dialog is dismissed and both tickets are passed
                                // back to the view model to continue the change.
                                onClickConfirm = {
                                    it.dismiss()
                                    viewModel.onDowngradeConfirmClick(
                                        usingTicket = state.usingTicket,
                                        willBuy = state.willBuy
                                    )
                                }
                                showSafely(fragmentManager)
                            }

                    }
                    TicketDetailEvent.ShowGoodbyeInfo -> {
                        val bundle = Bundle()
                        val navController = findNavController()
                        // As with ShowAgree, it only navigates when the current destination
                        // defines this action, so a repeated event after leaving the screen is
                        // skipped.
                        if (navController.currentDestination?.getAction(R.id.action_to_goodbye_info) != null) {
                            navController.navigate(R.id.action_to_goodbye_info, bundle, null)
                        }
                    }
                    TicketDetailEvent.PurchaseForbidden -> {
                        val context = this@TicketDetailFragment.context
                        val fragmentManager = parentFragmentManager
                        // A one-button dialog whose OK only dismisses it. It does not call the
                        // view model.
                        DefaultDialog().apply { dialogTag = "PurchaseForbiddenDialog" }
                            .apply {
                                message = (context?.getString(R.string.ticket_purchase_forbidden_title) ?: "") + "\n" +
                                    (context?.getString(R.string.ticket_purchase_forbidden_content) ?: "")
                                confirmButton = (context?.getString(R.string.btn_ok) ?: "") to confirmButton.second
                                onClickConfirm = { it.dismiss() }
                                showSafely(fragmentManager)
                            }
                    }
                    else -> {}
                }

            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.navigationEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is TicketDetailNavigation.Success -> {
                        // Opens the success screen with the title, price and method carried by the
                        // event.
                        navigate(
                            TicketSuccessFragmentArgs(state.title, state.price, state.method).toDirections()
                        )
                    }

                    TicketDetailNavigation.BffOnlyInfo -> {
                        // Opens the info screen whose agreement result is handled by the
                        // "BFFOnlyArtiInfoFragment" listener in initView.
                        navigate(
                            ActionOnlyNavDirections(R.id.action_to_bff_only_arti_info)
                        )
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.purchaseEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    is TicketBillingEvent.Purchase -> {
                        // A new purchase passes false where a change passes whether it waits for
                        // the end of the ticket in use.
                        state.ticket.let { ticketDetailModel ->
                            val activity = requireActivity()
                            // The billing flow needs the activity. The last argument is the
                            // purchase type name, which is also passed to sendPurchaseEvent.
                            viewModel.launchBillingFlow(
                                activity,
                                ticketDetailModel,
                                state,
                                false,
                                "purchase"
                            )

                            sendPurchaseEvent(
                                fragment = this,
                                ticketDetailModel = ticketDetailModel,
                                purchaseTypeName = "purchase"
                            )
                        }
                    }

                    is TicketBillingEvent.Change -> {
                        // For a change, the ticket sent to billing and to analytics is willBuy,
                        // not the ticket in use.
                        state.willBuy.let { ticketDetailModel ->
                            val activity = requireActivity()
                            viewModel.launchBillingFlow(
                                activity,
                                ticketDetailModel,
                                state,
                                state.isDeferred,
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

        // Clears canGoBack while processing is true and sets it again when processing is false, so
        // the user cannot leave this screen during a purchase.
        viewModel.isProcessing.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                ticketViewModel.canGoBack = !state
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()

        // Runs in the fragment's lifecycleScope, not the view's. Each onStart waits for the first
        // Content state and then may log the ticket_detail event again.
        lifecycleScope.launch {
            val adapterList = viewModel.uiState
                .first { it is TicketDetailState.Content } as TicketDetailState.Content
            // The event is logged only if some ticket row is not the ticket already in use.
            adapterList.rows.filterIsInstance<TicketDetailItem>().firstOrNull {
                it.type != TicketDetail.TicketType.USING
            }?.let { usingItem ->
                JSONObject().apply {
                    // The row's slot is compared with the ticket in use: usingTicketSlot 3 against
                    // slot 2 gives "downgrade", while 2 against 3, or equal slots, gives
                    // "upgrade".
                    val changeType = if (usingItem.usingTicketSlot > usingItem.slot) {
                        "downgrade"
                    } else {
                        "upgrade"
                    }
                    put("is_active_subscription_general", usingItem.hasUsingTicket)
                    put("change_type", changeType)
                    put("Time", Date())
                }.also {
                    viewModel.logEvent(
                        EventAction.VIEW_PAGE.toEventName("ticket_detail"),
                        it
                    )
                }
            }
        }
    }

    /**
     * Provides the view model to the base class and to actionHandler, which forwards the row
     * holders' events to it.
     */
    override fun getViewModel(): BaseViewModel = viewModel
}
