/*
 * Shows the settings screen as a RecyclerView and turns events from the activity-wide
 * HomeViewModel into screen changes and dialogs. The adapter is built lazily from one delegate per
 * settings item type, and every delegate gets the same HolderEvent wrapped around homeViewModel.
 * homeViewModel supplies three flows: settingsState fills the list, navigationEvent picks a
 * destination, and dialogEvent opens the restore-purchase dialogs. All three flows are collected
 * in the view lifecycle's scope, so they run only while a view exists and stop when it is
 * destroyed.
 */
package com.mimeza.fromm.fan.ui.home.settings.main

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.artitheme.ArtiThemeActivity
import com.mimeza.fromm.fan.ui.detail.DetailActivity
import com.mimeza.fromm.fan.ui.home.FlagNavigation
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.OpenUrl
import com.mimeza.fromm.fan.ui.home.RestoreDialogs
import com.mimeza.fromm.fan.ui.home.SettingsNavigation
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.openUrl
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsAlarmViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsArtiThemeViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsAutoPaymentViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsDividerViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsFaqViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsFriendViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsLeaveViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsNoticeViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsProfileViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsRestorePurchaseViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsSupportViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsTermsViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsThemeViewHolder
import com.mimeza.fromm.fan.ui.home.settings.main.holder.SettingsVersionViewHolder
import com.mimeza.fromm.fan.ui.leave.LeaveActivity
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import event.HolderEvent
import resource.TextResource
import state.Loaded
import listdelegate.AdapterDelegates as TermsAdapterBuilder
import listadapter.ChatAdapter as TermsRecyclerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import text.asString
import com.mimeza.fromm.fan.databinding.FragmentSettingsMainBinding
import item.SettingsAlarmItem
import item.SettingsArtiThemeItem
import item.SettingsAutoPaymentItem
import item.SettingsDividerItem
import item.SettingsFaqItem
import item.SettingsFriendItem
import item.SettingsLeaveItem
import item.SettingsNoticeItem
import item.SettingsProfileItem
import item.SettingsRestorePurchaseItem
import item.SettingsSupportItem
import item.SettingsTermsItem
import item.SettingsThemeItem
import item.SettingsVersionItem

class SettingsMainFragment : BaseViewBindingFragment<FragmentSettingsMainBinding, SettingsMainViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so it is built on first use inside the adapter initializer, which happens when
     * initView attaches the adapter; every registered item type shares this one instance.
     */
    private val holderEvent by lazy { HolderEvent(homeViewModel) }

    /**
     * Each add call ties an item class to its holder factory, the shared event object and that
     * holder's diff, so an item class missing here has no delegate registered for it in this
     * builder.
     */
    private val adapter by lazy {
        val builder = TermsAdapterBuilder(1).apply {
            add(
                SettingsDividerItem::class,
                SettingsDividerViewHolder.creator.factory,
                holderEvent,
                SettingsDividerViewHolder.creator.diff
            )
            add(
                SettingsFaqItem::class,
                SettingsFaqViewHolder.creator.factory,
                holderEvent,
                SettingsFaqViewHolder.creator.diff
            )
            add(
                SettingsFriendItem::class,
                SettingsFriendViewHolder.creator.factory,
                holderEvent,
                SettingsFriendViewHolder.creator.diff
            )
            add(
                SettingsLeaveItem::class,
                SettingsLeaveViewHolder.creator.factory,
                holderEvent,
                SettingsLeaveViewHolder.creator.diff
            )
            add(
                SettingsNoticeItem::class,
                SettingsNoticeViewHolder.creator.factory,
                holderEvent,
                SettingsNoticeViewHolder.creator.diff
            )
            add(
                SettingsProfileItem::class,
                SettingsProfileViewHolder.creator.factory,
                holderEvent,
                SettingsProfileViewHolder.creator.diff
            )
            add(
                SettingsSupportItem::class,
                SettingsSupportViewHolder.creator.factory,
                holderEvent,
                SettingsSupportViewHolder.creator.diff
            )
            add(
                SettingsTermsItem::class,
                SettingsTermsViewHolder.creator.factory,
                holderEvent,
                SettingsTermsViewHolder.creator.diff
            )
            add(
                SettingsThemeItem::class,
                SettingsThemeViewHolder.creator.factory,
                holderEvent,
                SettingsThemeViewHolder.creator.diff
            )
            add(
                SettingsArtiThemeItem::class,
                SettingsArtiThemeViewHolder.creator.factory,
                holderEvent,
                SettingsArtiThemeViewHolder.creator.diff
            )
            add(
                SettingsVersionItem::class,
                SettingsVersionViewHolder.creator.factory,
                holderEvent,
                SettingsVersionViewHolder.creator.diff
            )
            add(
                SettingsAlarmItem::class,
                SettingsAlarmViewHolder.creator.factory,
                holderEvent,
                SettingsAlarmViewHolder.creator.diff
            )
            add(
                SettingsRestorePurchaseItem::class,
                SettingsRestorePurchaseViewHolder.creator.factory,
                holderEvent,
                SettingsRestorePurchaseViewHolder.creator.diff
            )
            add(
                SettingsAutoPaymentItem::class,
                SettingsAutoPaymentViewHolder.creator.factory,
                holderEvent,
                SettingsAutoPaymentViewHolder.creator.diff
            )
        }
        // Built once per fragment instance because of the lazy delegate, so a recreated view
        // reattaches the same adapter and the list it already holds.
        TermsRecyclerAdapter(builder)
    }

    /**
     * Scoped to this fragment, and it is what getViewModel hands to the base class; the list and
     * all events come from homeViewModel instead.
     */
    private val viewModel: SettingsMainViewModel by viewModels()

    /**
     * Scoped to the hosting activity, so this fragment shares the instance, and the state and
     * events it holds, with anything else in that activity that asks for it.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun onViewModelCreated() {
    }

    /**
     * Inflates by hand and checks the required views before building the binding, mirroring a
     * generated binding's null checks.
     */
    override fun inflateBinding(): FragmentSettingsMainBinding {
        // With a null parent the root's layout_ attributes from the XML are not applied, and
        // nothing is attached to a container here.
        val view = layoutInflater.inflate(
            R.layout.fragment_settings_main, null, false
        )

        // missingId is moved forward before each lookup, so the exception names the first view
        // that is absent; if rv_settings is found but tv_main_title is not, the message names
        // tv_main_title.
        var missingId = R.id.rv_settings
        val rvSettings = view.findViewById<RecyclerView>(R.id.rv_settings)
        if (rvSettings != null) {
            missingId = R.id.tv_main_title
            val tvMainTitle = view.findViewById<TextView>(R.id.tv_main_title)
            // tv_main_title is only checked for presence and is not passed into the binding.
            if (tvMainTitle != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return FragmentSettingsMainBinding(view as LinearLayout, rvSettings)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initView() {
        // Records a screen view each time the view is set up, not only on first creation.
        logScreenViewEvent("setting", "SettingsMainFragment")
        binding.rvSettings.adapter = adapter
    }

    /**
     * Reading the property is enough to run the activityViewModels delegate, so the shared
     * instance exists before observeState starts collecting.
     */
    override fun initData() {
        // Creates the shared activity view model early
        homeViewModel
    }

    /**
     * viewLifecycleOwner is read below, so this must run while the fragment has a view, or it
     * throws IllegalStateException.
     */
    override fun observeState() {
        super.observeState()

        // flowWithLifecycle collects only while the view is at least STARTED and starts collecting
        // again when it comes back.
        homeViewModel.settingsState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Any state other than Loaded leaves the list that is already shown unchanged;
                // only Loaded items replace it.
                if (it is Loaded)
                    adapter.submitList(it.items)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each event is handled once here. Events that match no branch fall into else and are
        // dropped by this fragment.
        homeViewModel.navigationEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The OpenUrl and FlagNavigation branches match by type; the other branches
                // compare the event with a fixed SettingsNavigation value.
                when (it) {
                    // The casts in this block need the fragment attached to a HomeActivity;
                    // detached or hosted elsewhere, the cast throws.
                    SettingsNavigation.profile -> {
                        ProfileActivity.start(activity as HomeActivity, null, null, "settings")
                    }

                    // Terms, theme and version stay inside this navigation graph through action
                    // IDs, while profile, detail, leave and artiTheme open separate activities.
                    SettingsNavigation.terms -> {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_terms))
                    }

                    SettingsNavigation.theme -> {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_theme))
                    }

                    SettingsNavigation.version -> {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_version))
                    }

                    is OpenUrl -> {
                        openUrl(it.url)
                    }

                    SettingsNavigation.detail -> {
                        val homeActivity = activity as HomeActivity
                        homeActivity.startActivity(Intent(homeActivity, DetailActivity::class.java))
                        // overridePendingTransition comes right after startActivity so it applies
                        // to this transition: the new screen slides in while the old one holds.
                        homeActivity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                    }

                    SettingsNavigation.leave -> {
                        val homeActivity = activity as HomeActivity
                        homeActivity.startActivity(Intent(homeActivity, LeaveActivity::class.java))
                        homeActivity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                    }

                    is FlagNavigation -> {
                        // The destination comes from the event's flag through FlagDirections
                        // rather than from a fixed action ID.
                        findNavController().navigate(
                            FlagDirections(it.flag)
                        )
                    }

                    SettingsNavigation.artiTheme -> {
                        val homeActivity = activity as HomeActivity
                        homeActivity.startActivity(Intent(homeActivity, ArtiThemeActivity::class.java))
                        homeActivity.overridePendingTransition(R.anim.slide_in_to_left, R.anim.hold_out)
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        homeViewModel.dialogEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Each dialog gets its own dialogTag, so the restore-purchase and restore-fail
                // dialogs are tagged differently in parentFragmentManager.
                when (it) {
                    RestoreDialogs.restorePurchase -> {
                        DefaultDialog().also { dialog ->
                            dialog.dialogTag = "RestorePurchaseDialog"
                            dialog.message = TextResource(R.string.settings_purchase_restore_popup_message)
                                    .asString(context)
                            // Only the cancel text is replaced; pairing it with
                            // dialog.cancelButton.second keeps the second value the dialog already
                            // had.
                            dialog.cancelButton = TextResource(R.string.btn_cancel)
                                    .asString(context) to dialog.cancelButton.second
                            // The confirm pair sets the text and also replaces the second value
                            // with R.color.key_on_secondary_and_tertiary.
                            dialog.confirmButton = TextResource(R.string.btn_restore_purchase)
                                    .asString(context) to R.color.key_on_secondary_and_tertiary
                            dialog.onClickCancel = {
                                it.dismiss()
                            }
                            // The dialog is dismissed before restorePurchase is called, so the
                            // restore runs with the prompt already closed, and its outcome comes
                            // back through homeViewModel.
                            dialog.onClickConfirm = {
                                it.dismiss()
                                homeViewModel.restorePurchase()
                            }
                            dialog.showSafely(parentFragmentManager)
                        }
                    }

                    RestoreDialogs.restoreFail -> {
                        DefaultDialog().also { dialog ->
                            dialog.dialogTag = "RestoreFailDialog"
                            dialog.message = TextResource(R.string.settings_purchase_restore_fail_message)
                                    .asString(context)
                            dialog.cancelButton = TextResource(R.string.btn_cancel)
                                    .asString(context) to dialog.cancelButton.second
                            // On failure the confirm button leads to an inquiry page instead of
                            // retrying the restore.
                            dialog.confirmButton = TextResource(R.string.settings_purchase_restore_fail_inquiry)
                                    .asString(context) to R.color.key_on_secondary_and_tertiary
                            dialog.onClickCancel = {
                                it.dismiss()
                            }
                            dialog.onClickConfirm = {
                                it.dismiss()
                                openUrl(
                                    "https://help.example/purchase-restore-inquiry"
                                )
                            }
                            dialog.showSafely(parentFragmentManager)
                        }
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The base class receives the fragment-scoped model, not homeViewModel, even though every flow
     * collected above comes from homeViewModel.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * No extra cleanup is done here; the collectors were launched in
     * viewLifecycleOwner.lifecycleScope, which is cancelled when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
