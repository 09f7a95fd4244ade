/*
 * Shows a detail list and reacts to what its shared view model publishes. The host activity's view
 * model is loaded from initData and again in onStart once items exist. Three flows are collected
 * while the view is started: state fills the adapter, events drive navigation and outside screens,
 * and items opens an expiry-guide dialog. Row clicks reach the view model through one HolderEvent
 * that every registered holder shares. The injected navigators are filled in onAttach, so they may
 * only be used once the fragment is attached.
 */
package com.mimeza.fromm.fan.ui.detail.main

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.DetailMainBinding
import com.mimeza.fromm.fan.ui.ticket.TicketActivity
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFooterHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailGoodbyeHeaderHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailGoodbyeHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFriendsHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailHeaderHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import event.HolderEvent
import feature.SearchArtiFeature
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import java.text.DateFormat

class DetailMainFragment : BaseViewBindingFragment<DetailMainBinding, DetailMainViewModel>() {
    /** The detail's view model is the host activity's (its progress shows the loading). */
    @get:JvmName("detailMainViewModel") private val viewModel: DetailMainViewModel by activityViewModels()
    /**
     * Lazy, so the view model is read only on first use, when the adapter is built in initView and
     * the fragment is already attached.
     */
    private val event by lazy { HolderEvent(p()) }
    /**
     * Five item classes are each paired with a holder creator, the shared event and that holder's
     * diff callback; submitList picks the holder by the item's class.
     */
    private val detailAdapter by lazy {
        ChatAdapter(
            AdapterDelegates(5).apply {
                add(
                    DetailTicketItem::class,
                    DetailHeaderHolder.CREATOR,
                    event,
                    DetailHeaderHolder.diffCallback
                )
                add(
                    DetailFriendsHolder.Item::class,
                    DetailFriendsHolder.CREATOR,
                    event,
                    DetailFriendsHolder.diffCallback
                )
                add(
                    DetailFooterHolder.Item::class,
                    DetailFooterHolder.CREATOR,
                    event,
                    DetailFooterHolder.diffCallback
                )
                add(
                    DetailGoodbyeHeaderItem::class,
                    DetailGoodbyeHeaderHolder.CREATOR,
                    event,
                    DetailGoodbyeHeaderHolder.diffCallback
                )
                add(
                    DetailGoodbyeFriendItem::class,
                    DetailGoodbyeHolder.CREATOR,
                    event,
                    DetailGoodbyeHolder.diffCallback
                )
            }
        )
    }

    /**
     * Set by the manual injection in onAttach, not by field defaults; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchArtiFeature: SearchArtiFeature

    @Inject
    lateinit var fanProfileFeature: ProfileNavigator

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as DetailMainFragmentInjector).injectDetailMainFragment(this)
    }

    override fun inflateBinding(): DetailMainBinding {
        // Inflated without a parent; the returned root is later cast to LinearLayout and used as
        // the binding root.
        val root = layoutInflater.inflate(R.layout.detail_main, null, false)
        // Tracks the lookup that is in progress, so the exception below names the exact view that
        // was not found.
        var missingId = R.id.action_bar
        val action_bar = ViewBindings.findChildViewById<View>(root, R.id.action_bar) as ActionToolbar?
        if (action_bar != null) {
            missingId = R.id.rv_content
            val rv_content = ViewBindings.findChildViewById<View>(root, R.id.rv_content) as RecyclerView?
            if (rv_content != null) {
                return DetailMainBinding(root as LinearLayout, action_bar, rv_content)
            }
        }
        // Reached when either action_bar or rv_content is absent or of the wrong type; the message
        // carries that view's resource name.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    override fun initView() {
        binding.let { binding ->
            (binding.rvContent.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            binding.rvContent.adapter = detailAdapter
            binding.actionBar.setBackClickListener {
                // Back is routed through the view model; a DetailMainEvent.Back coming back from
                // it finishes the activity below.
                p().onClickBack()
            }
        }
    }

    override fun initData() {
        // The value from detailColumnCount is passed to load unchanged; onStart uses the same
        // value for reloads.
        val perPage = detailColumnCount(requireContext())

        p().load(perPage)
    }

    override fun observeState() {
        super.observeState()

        // flowWithLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return. States other than DetailItemsState leave the adapter's current list
        // untouched.
        p()
            .state
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach {
                if (it is DetailItemsState) {
                    detailAdapter.submitList(it.items)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        p()
            .events
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { event ->
                when (event) {
                    DetailMainEvent.SelectGoodbye -> {
                        findNavController().apply {
                            val bundle = Bundle()
                            // Navigates only when the current destination declares this action,
                            // because navigate would throw for an unknown action, for example
                            // after the user has already moved on.
                            if (currentDestination?.getAction(R.id.to_navigation_detail_select_goodbye) != null) navigate(
                                R.id.to_navigation_detail_select_goodbye,
                                bundle,
                                null
                            )
                        }
                    }
                    DetailMainEvent.Back -> {
                        // When the fragment is detached, activity is null and the event is
                        // dropped.
                        activity?.finish()
                    }
                    DetailMainEvent.Search -> {
                        searchArtiFeature.openSearch(requireActivity())
                    }
                    is DetailMainEvent.Profile -> {
                        fanProfileFeature.openArtiProfile(
                            requireActivity(),
                            event.id,
                            false,
                            null
                        )
                    }
                    DetailMainEvent.ChangeTicket -> {
                        TicketActivity.navigate(requireActivity())
                    }
                    DetailMainEvent.Subscriptions -> {
                        openUrl(
                            "https://play.google.com/store/account/subscriptions"
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only DetailExpireGuideEvent is handled; any other value on this flow is ignored.
        p()
            .items
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { event ->
                when (event) {
                    is DetailExpireGuideEvent -> {
                        // The page view is logged before the dialog is built, with the same JSON
                        // that the confirm click logs later.
                        p().logEvent(
                            EventAction.VIEW_PAGE.toEventName("ticket_cancellation_confirmation"),
                            getJson(event.item)
                        )

                        // Uses a medium-length date in the device's default locale; a null endAt
                        // leaves the date empty in the popup text.
                        val expireDate = event.item.endAt?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""
                        val title = activity?.getString(R.string.detail_popup_title) ?: ""
                        // The detail_popup_content string is used as a format pattern and receives
                        // the date; without a context the content is empty.
                        val content =
                            String.format(
                                context?.getString(R.string.detail_popup_content) ?: "",
                                expireDate
                            )

                        val dialog = DefaultDialog().apply {
                            dialogTag = "ExpireGuideDialogPopup"
                            this.message = title
                            // The title is shown as plain text and the formatted content is
                            // rendered as HTML.
                            this.messageHtml = content
                        }

                        DefaultDialogBuilder(dialog).apply {
                            setPositiveButton(R.color.key_on_secondary_and_tertiary, activity?.getString(R.string.btn_move) ?: "")
                            setCancelButton(activity?.getString(R.string.btn_cancel) ?: "")

                            // Cancel only dismisses; nothing is logged on that path.
                            setOnCancel {
                                it.dismiss()
                            }
                            // Confirm opens the store's subscriptions page first, then logs the
                            // click, then dismisses.
                            dialog.onClickConfirm = {
                                openUrl(
                                    "https://play.google.com/store/account/subscriptions"
                                )

                                p().logEvent(
                                    EventAction.CLICK_BUTTON.toEventName("cancel_subscription_general"),
                                    getJson(event.item)
                                )
                                it.dismiss()
                            }
                        }
                        dialog.showSafely(requireActivity().supportFragmentManager)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


    }

    override fun onStart() {
        super.onStart()

        val perPage = detailColumnCount(requireContext())

        // Reload only when items have already been loaded
        val state = p().state.value as? DetailItemsState
        // An empty list, or a state that is not DetailItemsState, skips the reload, so the first
        // fetch is left to initData. Each later return to started, for example back from
        // TicketActivity or the store, fetches again.
        if (state != null && !state.items.isEmpty()) {
            p().load(perPage)
        }
    }

    override fun getViewModel(): DetailMainViewModel = viewModel
    /**
     * Short alias for the same activity-scoped instance that getViewModel returns.
     */
    private fun p(): DetailMainViewModel = viewModel

    /** Opens [url] outside the app (the store's subscriptions). */
    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }

    /**
     * Builds the analytics payload shared by the page-view and confirm events.
     */
    private fun getJson(item: DetailFooterHolder.Item): JSONObject {
        val json = JSONObject()

        json.put("purchase_ticket_id", item.id)
        json.put("start_date", item.purchaseDate)
        // JSONObject.put with a null value removes the key, so a null endAt or purchaseDate leaves
        // that key out of the payload.
        json.put("end_date", item.endAt)
        // Always 1, whatever the item holds.
        json.put("interval_period", 1)
        json.put("slot", item.slot)

        return json
    }
}
