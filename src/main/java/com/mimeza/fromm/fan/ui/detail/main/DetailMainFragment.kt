package com.mimeza.fromm.fan.ui.detail.main

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailActionHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFooterHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFooterHolder2
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFriendsHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailHeaderHolder
import com.microsoft.clarity.qi.s0
import com.microsoft.clarity.qi.u0
import com.microsoft.clarity.qi.v0
import com.microsoft.clarity.qi.w0
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class DetailMainFragment : com.microsoft.clarity.uj.c<com.microsoft.clarity.ki.f, DetailMainViewModel>() {
    private val viewModel: DetailMainViewModel by viewModels()
    /**
     * It is lazy because p() reads the viewModels() delegate, which needs the fragment to be
     * attached.
     */
    private val event by lazy { com.microsoft.clarity.wj.g(p()) }
    private val detailAdapter by lazy {
        com.microsoft.clarity.rg.c(
            com.microsoft.clarity.rg.a().apply {
                // Each call registers one row model class with its holder. All five row types
                // share the same event handler instance.
                a(
                    w0::class,
                    DetailHeaderHolder.x(),
                    event,
                    DetailHeaderHolder.w()
                )
                a(
                    com.microsoft.clarity.qi.t0::class,
                    DetailFriendsHolder.x(),
                    event,
                    DetailFriendsHolder.w()
                )
                a(
                    s0::class,
                    DetailFooterHolder.x(),
                    event,
                    DetailFooterHolder.w()
                )
                a(
                    v0::class,
                    DetailActionHolder.x(),
                    event,
                    DetailActionHolder.w()
                )
                a(
                    u0::class,
                    DetailFooterHolder2.x(),
                    event,
                    DetailFooterHolder2.w()
                )
            }
        )
    }

    @Inject
    lateinit var searchArtiFeature: com.microsoft.clarity.`in`.l

    @Inject
    lateinit var fanProfileFeature: com.microsoft.clarity.`in`.d

    @Override
    override fun k(): com.microsoft.clarity.ki.f {
        // The root must be a LinearLayout, otherwise the cast when the binding is built throws
        // ClassCastException.
        val root = layoutInflater.inflate(R.layout.detail_main, null, false)
        var missingId = R.id.action_bar
        val action_bar = com.microsoft.clarity.r2.h.d(root, R.id.action_bar) as ActionToolbar?
        if (action_bar != null) {
            missingId = R.id.rv_content
            val rv_content = com.microsoft.clarity.r2.h.d(root, R.id.rv_content) as RecyclerView?
            if (rv_content != null) {
                return com.microsoft.clarity.ki.f(root as LinearLayout, action_bar, rv_content)
            }
        }
        // missingId names the lookup that failed: action_bar if the toolbar is absent, otherwise
        // rv_content.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    @Override
    override fun l() {
        a!!.let { binding ->
            (binding.c.itemAnimator as? com.microsoft.clarity.k5.q)?.g = false

            binding.c.adapter = detailAdapter
            binding.b.setBackClickListener {
                p().onClickBack()
            }
        }
    }

    @Override
    override fun m() {
        val perPage = com.microsoft.clarity.ra.d.d(requireContext())

        p().load(perPage)
    }

    @Override
    override fun o() {
        super.o()

        // Each collector is tied to the view lifecycle. It stops when the view drops below
        // STARTED, restarts on return, and ends with the view rather than the fragment.
        p()
            .uiState
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach {
                // Only the list state reaches the adapter. Any other state leaves the rows already
                // shown in place.
                if (it is com.microsoft.clarity.xj.a) {
                    detailAdapter.g(it.a)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        p()
            .navigationEvent
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { event ->
                when (event) {
                    is com.microsoft.clarity.vj.e -> {
                        com.microsoft.clarity.uf.h.I(this@DetailMainFragment).apply {
                            val bundle = Bundle()
                            // NavController.navigate throws IllegalArgumentException when the
                            // current destination has no such action. A repeated or late event is
                            // ignored here instead of crashing.
                            if (currentDestination?.getAction(R.id.to_navigation_detail_select_goodbye) != null) navigate(
                                R.id.to_navigation_detail_select_goodbye,
                                bundle,
                                null
                            )
                        }
                    }
                    is com.microsoft.clarity.vj.a -> {
                        // This does nothing when the fragment is no longer attached to an
                        // activity.
                        activity?.finish()
                    }
                    is com.microsoft.clarity.vj.d -> {
                        searchArtiFeature.a(requireActivity())
                    }
                    is com.microsoft.clarity.vj.c -> {
                        fanProfileFeature.b(
                            requireActivity(),
                            event.a,
                            false,
                            null
                        )
                    }
                    is com.microsoft.clarity.vj.f -> {
                        com.microsoft.clarity.ik.n.d(requireActivity())
                    }
                    com.microsoft.clarity.vj.b -> {
                        com.microsoft.clarity.xn.d.w0(
                            this@DetailMainFragment,
                            "https://play.google.com/store/account/subscriptions"
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        p()
            .dialogEvent
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { event ->
                when (event) {
                    is com.microsoft.clarity.vj.h -> {
                        // The view event is logged before the dialog is built. The confirm click
                        // below sends the same payload under a different event name.
                        com.microsoft.clarity.xn.d.O0(
                            this@DetailMainFragment,
                            EventAction.VIEW_PAGE.toEventName("ticket_cancellation_confirmation"),
                            getJson(event.a)
                        )

                        // If endAt is null or the fragment is detached, empty strings are used, so
                        // the dialog still shows with a blank date or text.
                        val expireDate = event.a.endAt?.let { com.microsoft.clarity.uf.h.B0(context, it) } ?: ""
                        val title = activity?.getString(R.string.detail_popup_title) ?: ""
                        val content =
                            String.format(
                                context?.getString(R.string.detail_popup_content) ?: "",
                                expireDate
                            )

                        val dialog = DefaultDialog().apply {
                            showTag = "ExpireGuideDialogPopup"
                            this.title = title
                            this.content = content
                        }

                        DefaultDialogBuilder(dialog).apply {
                            confirmStr = activity?.getString(R.string.btn_move) ?: ""
                            dismissStr = activity?.getString(R.string.btn_cancel) ?: ""

                            dismissEvent = {
                                it.dismiss()
                            }
                            // Confirm opens the subscription page, logs the click, then dismisses.
                            dialog.confirmEvent = {
                                com.microsoft.clarity.xn.d.w0(
                                    this@DetailMainFragment,
                                    "https://play.google.com/store/account/subscriptions"
                                )

                                com.microsoft.clarity.xn.d.O0(
                                    this@DetailMainFragment,
                                    EventAction.CLICK_BUTTON.toEventName("cancel_subscription_general"),
                                    getJson(event.a)
                                )
                                it.dismiss()
                            }
                        }
                        // The dialog goes on the activity's fragment manager. requireActivity
                        // throws if the fragment has been detached.
                        dialog.showDialog(requireActivity().supportFragmentManager)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


    }

    override fun onStart() {
        super.onStart()

        val perPage = com.microsoft.clarity.ra.d.d(requireContext())

        // Reload only when items have already been loaded
        val state = p().uiState.value as? com.microsoft.clarity.xj.a
        // The first load comes from m(), so this only refreshes a list that is already showing,
        // using the same page size. An empty list or a non-list state leaves loading to m().
        if (state != null && !state.a.isEmpty()) {
            p().load(perPage)
        }
    }

    override fun p(): DetailMainViewModel = viewModel

    private fun getJson(item: s0): JSONObject {
        val json = JSONObject()

        json.put("purchase_ticket_id", item.id)
        json.put("start_date", item.purchaseDate)
        // endAt can be null, and JSONObject.put with a null value removes the key, so end_date is
        // left out of the payload rather than written as null.
        json.put("end_date", item.endAt)
        json.put("interval_period", 1)
        json.put("slot", item.slot)

        return json
    }
}
