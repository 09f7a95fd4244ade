/*
 * Shows a settings screen as a list of rows built from the activity-scoped SettingViewModel, which
 * it shares with other fragments of the same activity. One adapter maps each row class to its view
 * holder, and all holders report through a single holderEvent object that wraps that shared view
 * model. Settings are requested from the shared view model, and three of its flows are collected
 * while the view is at least STARTED. UI state fills the list, UI events drive navigation or
 * activity launches, and purchase events open restore dialogs. The fragment's own viewModel is
 * only handed out by p.
 */
package com.mimeza.fromm.fan.ui.settings.main

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.artitheme.ArtiThemeActivity
import com.mimeza.fromm.fan.ui.leave.LeaveActivity
import com.mimeza.fromm.fan.ui.settings.SettingViewModel
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsAlarmViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsArtiThemeViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsAutoPaymentViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsDividerViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsFaqViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsFriendViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsLeaveViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsNoticeViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsProfileViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsRestorePurchaseViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsSupportViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsTermsViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsThemeViewHolder
import com.mimeza.fromm.fan.ui.settings.main.holder.SettingsVersionViewHolder
import com.microsoft.clarity.xn.w0
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsMainFragment: com.microsoft.clarity.yk.a<com.microsoft.clarity.ki.s, SettingsMainViewModel>() {

    /**
     * Fragment-scoped and separate from activityViewModel; in this file its only use is being
     * returned from p.
     */
    private val viewModel: SettingsMainViewModel by viewModels()

    /**
     * Obtained from the hosting activity, so every fragment of that activity sees the same
     * instance and the same flows.
     */
    val activityViewModel: SettingViewModel by activityViewModels()

    /**
     * Injected as com.microsoft.clarity.in.d but cast to com.microsoft.clarity.sm.a where it is
     * used; a different implementation would throw ClassCastException there.
     */
    @Inject lateinit var fanProfileFeature: com.microsoft.clarity.`in`.d

    /**
     * The lazy delegate delays reading activityViewModel until first use, because an
     * activity-scoped view model can only be obtained once the fragment is attached to its
     * activity.
     */
    private val holderEvent: com.microsoft.clarity.al.f by lazy { com.microsoft.clarity.al.f(activityViewModel) }

    /**
     * Registers 14 row classes, each paired with its holder's b() and a() values and the same
     * holderEvent, so every row's actions go to one place.
     */
    private val adapter by lazy {
        com.microsoft.clarity.rg.c(com.microsoft.clarity.rg.a().apply {
            a(com.microsoft.clarity.qi.o1::class, SettingsDividerViewHolder.b(), holderEvent, SettingsDividerViewHolder.a())
            a(com.microsoft.clarity.qi.p1::class, SettingsFaqViewHolder.b(), holderEvent, SettingsFaqViewHolder.a())
            a(com.microsoft.clarity.qi.q1::class, SettingsFriendViewHolder.b(), holderEvent, SettingsFriendViewHolder.a())
            a(com.microsoft.clarity.qi.r1::class, SettingsLeaveViewHolder.b(), holderEvent, SettingsLeaveViewHolder.a())
            a(com.microsoft.clarity.qi.s1::class, SettingsNoticeViewHolder.b(), holderEvent, SettingsNoticeViewHolder.a())
            a(com.microsoft.clarity.qi.t1::class, SettingsProfileViewHolder.b(), holderEvent, SettingsProfileViewHolder.a())
            a(com.microsoft.clarity.qi.v1::class, SettingsSupportViewHolder.b(), holderEvent, SettingsSupportViewHolder.a())
            a(com.microsoft.clarity.qi.w1::class, SettingsTermsViewHolder.b(), holderEvent, SettingsTermsViewHolder.a())
            a(com.microsoft.clarity.qi.x1::class, SettingsThemeViewHolder.b(), holderEvent, SettingsThemeViewHolder.a())
            a(com.microsoft.clarity.qi.m1::class, SettingsVersionViewHolder.b(), holderEvent, SettingsVersionViewHolder.a())
            a(com.microsoft.clarity.qi.y1::class, SettingsArtiThemeViewHolder.b(), holderEvent, SettingsArtiThemeViewHolder.a())
            a(com.microsoft.clarity.qi.l1::class, SettingsAlarmViewHolder.b(), holderEvent, SettingsAlarmViewHolder.a())
            a(com.microsoft.clarity.qi.u1::class, SettingsRestorePurchaseViewHolder.b(), holderEvent, SettingsRestorePurchaseViewHolder.a())
            a(com.microsoft.clarity.qi.n1::class, SettingsAutoPaymentViewHolder.b(), holderEvent, SettingsAutoPaymentViewHolder.a())
        })
    }

    // Inflates the layout and binds its required child views by ID.
    override fun k(): com.microsoft.clarity.ki.s {
        // Inflated with no parent and attachToRoot false, so the root is returned detached and is
        // only wrapped in the binding.
        val view = layoutInflater.inflate(R.layout.fragment_settings_main, null, false)
        // id tracks the view being looked up, so the exception names the first missing one; for
        // example, if action_bar is found but rv_settings is not, id has already moved to
        // rv_settings.
        var id = R.id.action_bar
        val toolbar = com.microsoft.clarity.r2.h.d(view, R.id.action_bar) as ActionToolbar?
        if (toolbar != null) {
            id = R.id.rv_settings
            val recyclerView = com.microsoft.clarity.r2.h.d(view, R.id.rv_settings) as RecyclerView?
            if (recyclerView != null) {
                // The root is cast to LinearLayout, so a layout whose root is another type throws
                // ClassCastException here.
                return com.microsoft.clarity.ki.s(view as LinearLayout, toolbar, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Reading the property forces the activityViewModels delegate to resolve the shared view model
     * now, not on first use.
     */
    override fun n() { activityViewModel }
    override fun l() {
        // The !! throws NullPointerException if a_2 has not been set yet.
        val binding = a_2!!
        binding.c.adapter = adapter

        // Back finishes the whole activity rather than popping the navigation stack.
        binding.b.setBackClickListener { activity?.finish() }
    }
    /**
     * Only requests the load; the rows arrive later through uiStateFlow, collected in o.
     */
    override fun m() { activityViewModel.loadSettings() }

    /**
     * Each collector runs in the view lifecycle scope, is paused below STARTED, and ends when the
     * view is destroyed.
     */
    override fun o() {
        super.o()

        // Only states of type com.microsoft.clarity.bl.a reach the adapter; every other state is
        // ignored.
        activityViewModel.uiStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when(state) {
                    is com.microsoft.clarity.bl.a -> { adapter.g(state.a_2) }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        activityViewModel.uiEventsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event -> when(event) {
                // Passes true along with the current activity to the cast feature.
                com.microsoft.clarity.zk.b.c -> {
                    (fanProfileFeature as com.microsoft.clarity.sm.a).a(requireActivity(),true)
                }
                // Navigation runs only if the current destination defines the action; otherwise
                // navigate would throw IllegalArgumentException, for example on a repeated event
                // after the screen has already moved on.
                com.microsoft.clarity.zk.b.d -> { val bundle = Bundle()
                    findNavController().run { currentDestination?.getAction(R.id.action_to_terms)?.let { navigate(R.id.action_to_terms, bundle) } } }
                com.microsoft.clarity.zk.b.e -> { val bundle = Bundle()
                    findNavController().run { currentDestination?.getAction(R.id.action_to_theme)?.let { navigate(R.id.action_to_theme, bundle) } } }
                com.microsoft.clarity.zk.b.f -> { val bundle = Bundle()
                    findNavController().run { currentDestination?.getAction(R.id.action_to_version)?.let { navigate(R.id.action_to_version, bundle) } } }
                is com.microsoft.clarity.zk.c -> { w0(event.a_2) }
                // overridePendingTransition must follow startActivity directly to apply the slide
                // to this launch.
                com.microsoft.clarity.zk.b.b -> {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, LeaveActivity::class.java))
                    activity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                }
                is com.microsoft.clarity.zk.a -> { val isPreviewed = event.a
                    findNavController().run { currentDestination?.getAction(R.id.action_to_alarm)?.let { navigate(R.id.action_to_alarm, Bundle().apply { putBoolean("isPreviewed", isPreviewed) }) } } }
                com.microsoft.clarity.zk.b.a -> {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, ArtiThemeActivity::class.java))
                    activity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                }
                else -> {  }
            } }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Handled separately from uiEventsFlow, and like it, events are dropped by the else branch
        // unless they match.
        activityViewModel.purchaseEventsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event -> when(event) {
                // Confirmation first: restore is only called after the user taps the positive
                // button, and the dialog is dismissed before the call.
                com.microsoft.clarity.zk.e.b -> {
                    DefaultDialog().apply {
                        dialogTag = "RestorePurchaseDialog"
                        DefaultDialogBuilder(this).apply {
                            // If the fragment is detached, context is null and orEmpty leaves the
                            // text blank instead of failing.
                            message = this@SettingsMainFragment.context?.getString(R.string.settings_purchase_restore_popup_message).orEmpty()
                            negativeText = this@SettingsMainFragment.context?.getString(R.string.btn_cancel).orEmpty()
                            positiveText = this@SettingsMainFragment.context?.getString(R.string.btn_restore_purchase).orEmpty()
                            setOnNegativeClick { dialog -> dialog.dismiss() }
                            onPositiveClick = { dialog ->
                                dialog.dismiss()
                                activityViewModel.restore()
                            }
                        }
                    }.show(parentFragmentManager)
                }
                // On failure, the positive button dismisses the dialog and passes a fixed string
                // to w0.
                com.microsoft.clarity.zk.e.a -> {
                    DefaultDialog().apply {
                        dialogTag = "RestoreFailDialog"
                        DefaultDialogBuilder(this).apply {
                            message = this@SettingsMainFragment.context?.getString(R.string.settings_purchase_restore_fail_message).orEmpty()
                            negativeText = this@SettingsMainFragment.context?.getString(R.string.btn_cancel).orEmpty()
                            positiveText = this@SettingsMainFragment.context?.getString(R.string.settings_purchase_restore_fail_inquiry).orEmpty()
                            setOnNegativeClick { dialog -> dialog.dismiss() }
                            onPositiveClick = { dialog ->
                                dialog.dismiss()
                                this@SettingsMainFragment.w0("https://inquiry.example/e77d438f67f544c3b07faebbc6952de1?pvs=4")
                            }
                        }
                    }.show(parentFragmentManager)
                }
                else -> {  }
            } }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Needs no cleanup, because every collector is tied to viewLifecycleOwner and stops on its
     * own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the fragment-scoped viewModel, not the shared activityViewModel that supplies the
     * data.
     */
    override fun p(): BaseViewModel { return viewModel }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
